package com.torvifen.warehouse.di.module;

import android.content.Context;

import c.c_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<c_2> {
  private final Provider<Context> contextProvider;

  @Override
  public c_2 get() {
    return provideCache();
  }

  public CacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public c_2 provideCache() {
    return Preconditions.checkNotNull(AppModule.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheFactory create(Provider<Context> contextProvider) {
    return new CacheFactory(contextProvider);
  }
}
