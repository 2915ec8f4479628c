/*
 * Constructs a new StockViewModel on each get() with whatever repository the injected provider
 * returns. Whether that repository is shared or new depends on how the provider is scoped, not on
 * this class.
 */
package com.torvifen.warehouse.ui.stock;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds StockViewModel, taking a fresh repository from the provider on each get().
 */
public final class StockViewModelFactory implements Factory<StockViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public StockViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StockViewModel get() {
    // The provider is asked at each get(), not at construction, so building this factory touches
    // no repository.
    return new StockViewModel(repositoryProvider.get());
  }

  public static StockViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new StockViewModelFactory(repositoryProvider);
  }
}
