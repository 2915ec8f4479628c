/*
 * Dagger factory that creates a new ApiRepositoryImpl around the WarehouseApi from its provider on
 * each get, and keeps no instance of its own.
 */
package com.torvifen.warehouse.repository.api;

public final class ApiRepositoryImplFactory implements dagger.internal.Factory<ApiRepositoryImpl> {
  private final javax.inject.Provider<WarehouseApi> apiProvider;

  public ApiRepositoryImplFactory(javax.inject.Provider<WarehouseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiRepositoryImpl get() {
    return new ApiRepositoryImpl(apiProvider.get());
  }

  public static ApiRepositoryImplFactory create(javax.inject.Provider<WarehouseApi> apiProvider) {
    return new ApiRepositoryImplFactory(apiProvider);
  }
}
