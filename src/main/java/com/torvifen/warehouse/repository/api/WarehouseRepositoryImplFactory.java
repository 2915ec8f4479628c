package com.torvifen.warehouse.repository.api;

/**
 * Builds a new repository on every get(); the API is pulled from the provider each time.
 */
public final class WarehouseRepositoryImplFactory implements dagger.internal.Factory<WarehouseRepositoryImpl> {
  private final javax.inject.Provider<WarehouseApi> apiProvider;

  public WarehouseRepositoryImplFactory(javax.inject.Provider<WarehouseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WarehouseRepositoryImpl get() {
    return new WarehouseRepositoryImpl(apiProvider.get());
  }

  public static WarehouseRepositoryImplFactory create(javax.inject.Provider<WarehouseApi> apiProvider) {
    return new WarehouseRepositoryImplFactory(apiProvider);
  }
}
