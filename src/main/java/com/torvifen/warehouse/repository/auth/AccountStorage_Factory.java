/*
 * Dagger factory that builds a new AccountStorage from the provided Context on every get; all
 * instances open the same preferences file, so they see the same stored values.
 */
package com.torvifen.warehouse.repository.auth;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStorage_Factory implements Factory<AccountStorage> {
  private final Provider<Context> contextProvider;

  public AccountStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountStorage get() {
    return new AccountStorage(contextProvider.get());
  }

  public static AccountStorage_Factory create(Provider<Context> contextProvider) {
    return new AccountStorage_Factory(contextProvider);
  }
}
