/*
 * Creates the AppDatabase by handing the Context from the injected provider to
 * AppModule.createDatabase, and get() delegates to provideAppDatabase(), so both run the same
 * path.
 */
package com.torvifen.warehouse.di.module;

import android.content.Context;

import com.torvifen.warehouse.repository.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  @Override
  public AppDatabase get() {
    return provideAppDatabase();
  }

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public AppDatabase provideAppDatabase() {
    // Nothing is cached: each call reads the Context and calls AppModule again, and a null
    // database throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.createDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }
}
