/*
 * Produces the OkHttp Cache by passing the Context from the injected provider to
 * AppModule.createCache, with get() delegating to provideCache().
 */
package com.torvifen.warehouse.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  @Override
  public Cache get() {
    return provideCache();
  }

  public CacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public Cache provideCache() {
    // A null Cache is rejected with NullPointerException, and every call repeats both the Context
    // lookup and the AppModule call.
    return Preconditions.checkNotNull(AppModule.createCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheFactory create(Provider<Context> contextProvider) {
    return new CacheFactory(contextProvider);
  }
}
