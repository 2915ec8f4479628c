package com.torvifen.warehouse.repository.preferences;

import android.content.Context;

/**
 * Builds a new store on every get(); nothing is cached, so each caller gets its own instance over
 * the same preferences file.
 */
public final class UserInfoStoreFactory implements dagger.a.c_2<SharedPreferencesUserInfoStore> {
  private final javax.a.a_2<Context> contextProvider;

  public UserInfoStoreFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesUserInfoStore b() {
    return get();
  }

  public SharedPreferencesUserInfoStore get() {
    // The context is pulled from the provider at each call, not at construction.
    return new SharedPreferencesUserInfoStore(contextProvider.b());
  }

  public static UserInfoStoreFactory create(javax.a.a_2<Context> contextProvider) {
    return new UserInfoStoreFactory(contextProvider);
  }
}
