/*
 * Dagger factory that builds PurchaseOrderListViewModel instances, each with a repository taken
 * from the provider when get is called.
 */
package com.torvifen.warehouse.ui.purchase.list;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseOrderListViewModel_Factory implements Factory<PurchaseOrderListViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public PurchaseOrderListViewModel_Factory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseOrderListViewModel get() {
    // Builds a new view model on every call and asks the provider for a repository each time.
    return new PurchaseOrderListViewModel(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no view model exists until get runs.
   */
  public static PurchaseOrderListViewModel_Factory create(
      Provider<WarehouseRepository> repositoryProvider) {
    return new PurchaseOrderListViewModel_Factory(repositoryProvider);
  }
}
