/*
 * Exposes the Context held by one given AppModule instance, unlike the neighbouring factories,
 * which call static AppModule methods.
 */
package com.torvifen.warehouse.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  @Override
  public Context get() {
    return provideContext();
  }

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public Context provideContext() {
    // A null Context from getContext() throws NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
