package com.torvifen.warehouse.di.module;

import com.b.a.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<f> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public f get() {
    return provideGson();
  }

  public f provideGson() {
    return Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create() {
    return INSTANCE;
  }
}
