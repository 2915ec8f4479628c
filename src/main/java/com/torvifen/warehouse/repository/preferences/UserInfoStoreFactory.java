/*
 * Dagger factory for SharedPreferencesUserInfoStore: every get() builds a new store from the
 * Context the provider returns at that moment, with no caching, and create() is a static shorthand
 * for the constructor.
 */
package com.torvifen.warehouse.repository.preferences;

import android.content.Context;

public final class UserInfoStoreFactory implements dagger.internal.Factory<SharedPreferencesUserInfoStore> {
  private final javax.inject.Provider<Context> contextProvider;

  public UserInfoStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesUserInfoStore get() {
    return new SharedPreferencesUserInfoStore(contextProvider.get());
  }

  public static UserInfoStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new UserInfoStoreFactory(contextProvider);
  }
}
