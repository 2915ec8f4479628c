package com.torvifen.warehouse.repository.api;

/**
 * Builds a new repository on every get(); the API is pulled from the provider each time.
 */
public final class WarehouseRepositoryFactory implements dagger.a.c_2<WarehouseRepositoryImpl> {
  private final javax.a.a_2<WarehouseApi> apiProvider;

  public WarehouseRepositoryFactory(javax.a.a_2<WarehouseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WarehouseRepositoryImpl b() {
    return get();
  }

  public WarehouseRepositoryImpl get() {
    return new WarehouseRepositoryImpl(apiProvider.b());
  }

  public static WarehouseRepositoryFactory create(javax.a.a_2<WarehouseApi> apiProvider) {
    return new WarehouseRepositoryFactory(apiProvider);
  }
}
