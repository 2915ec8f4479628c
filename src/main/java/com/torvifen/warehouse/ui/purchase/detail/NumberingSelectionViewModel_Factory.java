/*
 * Builds NumberingSelectionViewModel instances for dependency injection from a held provider of
 * the warehouse repository; create and the constructor differ only in how they are called.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.repository.WarehouseRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NumberingSelectionViewModel_Factory implements Factory<NumberingSelectionViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public NumberingSelectionViewModel_Factory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NumberingSelectionViewModel get() {
    // A new view model is built on every call, and the repository is asked of the provider each
    // time rather than stored.
    return new NumberingSelectionViewModel(repositoryProvider.get());
  }

  public static NumberingSelectionViewModel_Factory create(Provider<WarehouseRepository> repositoryProvider) {
    return new NumberingSelectionViewModel_Factory(repositoryProvider);
  }
}
