/*
 * A Dagger factory that builds a new WarehouseRepositoryImpl on every get() call. The constructor
 * only stores the five providers, so each dependency is resolved from its provider at the moment
 * get() runs. Two get() calls therefore yield two separate repositories, sharing dependencies only
 * if the providers themselves return shared instances. create is a static shortcut for the
 * constructor with the same argument order.
 */
package com.torvifen.warehouse.repository;

import com.torvifen.warehouse.repository.api.ApiRepository;
import com.torvifen.warehouse.repository.auth.AuthStorage;
import com.torvifen.warehouse.repository.connectivity.NetworkChecker;
import com.torvifen.warehouse.repository.db.DocumentRepository;
import com.torvifen.warehouse.repository.preferences.UserInfoStore;

@SuppressWarnings("unchecked")
public final class WarehouseRepositoryFactory implements dagger.internal.Factory<WarehouseRepository> {
  private final javax.inject.Provider<DocumentRepository> daoProvider;

  private final javax.inject.Provider<ApiRepository> apiServiceProvider;

  private final javax.inject.Provider<AuthStorage> sessionProvider;

  private final javax.inject.Provider<UserInfoStore> userInfoStoreProvider;

  /**
   * The wildcard lets a provider of any NetworkChecker subtype be passed in.
   */
  private final javax.inject.Provider<? extends NetworkChecker> networkStatusProvider;

  public WarehouseRepositoryFactory(
      javax.inject.Provider<DocumentRepository> daoProvider,
      javax.inject.Provider<ApiRepository> apiServiceProvider,
      javax.inject.Provider<AuthStorage> sessionProvider,
      javax.inject.Provider<UserInfoStore> userInfoStoreProvider,
      javax.inject.Provider<? extends NetworkChecker> networkStatusProvider) {
    this.daoProvider = daoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.userInfoStoreProvider = userInfoStoreProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public WarehouseRepository get() {
    // The argument order must match the WarehouseRepositoryImpl constructor: database, API,
    // session storage, user info store, network checker.
    return new WarehouseRepositoryImpl(
        daoProvider.get(),
        apiServiceProvider.get(),
        sessionProvider.get(),
        userInfoStoreProvider.get(),
        networkStatusProvider.get());
  }

  public static WarehouseRepositoryFactory create(
      javax.inject.Provider<DocumentRepository> daoProvider,
      javax.inject.Provider<ApiRepository> apiServiceProvider,
      javax.inject.Provider<AuthStorage> sessionProvider,
      javax.inject.Provider<UserInfoStore> userInfoStoreProvider,
      javax.inject.Provider<? extends NetworkChecker> networkStatusProvider) {
    return new WarehouseRepositoryFactory(
        daoProvider,
        apiServiceProvider,
        sessionProvider,
        userInfoStoreProvider,
        networkStatusProvider);
  }
}
