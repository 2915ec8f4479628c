/*
 * Assembles the OkHttpClient via AppModule.createOkHttpClient from a Cache and an AuthInterceptor,
 * each fetched from its own provider, and get() delegates to provideClient().
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<AuthInterceptor> interceptorProvider;

  @Override
  public OkHttpClient get() {
    return provideClient();
  }

  public ClientFactory(Provider<Cache> cacheProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public OkHttpClient provideClient() {
    // Java evaluates arguments left to right, so the cache provider is queried before the
    // interceptor provider on every call, and a null client throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(AppModule.createOkHttpClient(cacheProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientFactory create(
      Provider<Cache> cacheProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    return new ClientFactory(cacheProvider, interceptorProvider);
  }
}
