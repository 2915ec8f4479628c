package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.StringConverterFactory;

import c.x;
import com.b.a.f;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.n;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<n> {
  private final Provider<f> gsonProvider;

  private final Provider<x> clientProvider;

  private final Provider<StringConverterFactory> apiProvider;

  @Override
  public n get() {
    return provideRetrofit();
  }

  public RetrofitFactory(Provider<f> gsonProvider,
      Provider<x> clientProvider,
      Provider<StringConverterFactory> apiProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.apiProvider = apiProvider;
  }

  public n provideRetrofit() {
    return Preconditions.checkNotNull(AppModule.provideRetrofit(gsonProvider.get(), clientProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(Provider<f> gsonProvider,
      Provider<x> clientProvider,
      Provider<StringConverterFactory> apiProvider) {
    return new RetrofitFactory(gsonProvider, clientProvider, apiProvider);
  }
}
