/*
 * Builds the Retrofit instance in AppModule.createRetrofit by combining Gson, the OkHttpClient and
 * a StringConverterFactory, each taken from its own injected provider, and get() delegates to
 * provideRetrofit().
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.StringConverterFactory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<StringConverterFactory> converterFactoryProvider;

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  /**
   * The constructor and create() take the three providers in the same order (gson, client,
   * converter factory), and provideRetrofit() keeps that order when calling AppModule, so callers
   * must not swap them.
   */
  public RetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StringConverterFactory> converterFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public Retrofit provideRetrofit() {
    // All three providers are queried on every call, from left to right, and a null Retrofit
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.createRetrofit(gsonProvider.get(), clientProvider.get(), converterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<StringConverterFactory> converterFactoryProvider) {
    return new RetrofitFactory(gsonProvider, clientProvider, converterFactoryProvider);
  }
}
