package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.AuthInterceptor;

import c.c_2;
import c.x;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<x> {
  private final Provider<c_2> cacheProvider;

  private final Provider<AuthInterceptor> apiProvider;

  @Override
  public x get() {
    return provideClient();
  }

  public ClientFactory(Provider<c_2> cacheProvider,
      Provider<AuthInterceptor> apiProvider) {
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  public x provideClient() {
    return Preconditions.checkNotNull(AppModule.provideClient(cacheProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientFactory create(
      Provider<c_2> cacheProvider,
      Provider<AuthInterceptor> apiProvider) {
    return new ClientFactory(cacheProvider, apiProvider);
  }
}
