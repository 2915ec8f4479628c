/*
 * Dagger factory that builds a new PurchaseDetailViewModel on each get(), with create as a static
 * shortcut for the constructor.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

public final class PurchaseDetailViewModel_Factory implements Factory<PurchaseDetailViewModel> {
  private final javax.inject.Provider<WarehouseRepository> repositoryProvider;

  public PurchaseDetailViewModel_Factory(javax.inject.Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseDetailViewModel get() {
    // The provider is asked for a repository on every call, not once at construction.
    return new PurchaseDetailViewModel(repositoryProvider.get());
  }

  public static PurchaseDetailViewModel_Factory create(
      javax.inject.Provider<WarehouseRepository> repositoryProvider) {
    return new PurchaseDetailViewModel_Factory(repositoryProvider);
  }
}
