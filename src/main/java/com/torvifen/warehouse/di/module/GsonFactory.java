/*
 * Supplies Gson from AppModule.createGson, which needs no inputs, and rejects a null result.
 */
package com.torvifen.warehouse.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  /**
   * With no state to hold, one shared instance serves every create() call, while each get() still
   * calls AppModule.createGson again.
   */
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return provideGson();
  }

  public Gson provideGson() {
    return Preconditions.checkNotNull(AppModule.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create() {
    return INSTANCE;
  }
}
