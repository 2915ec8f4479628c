/*
 * Creates UnloadListViewModel instances for dependency injection and holds only the repository
 * provider; create is a static shorthand for the constructor.
 */
package com.torvifen.warehouse.ui.unload.list;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds UnloadListViewModel, taking a fresh repository from the provider on each get().
 */
public final class UnloadListViewModelFactory implements Factory<UnloadListViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public UnloadListViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnloadListViewModel get() {
    // Every call builds a new view model; whether the repository is shared is left to the
    // provider.
    return new UnloadListViewModel(repositoryProvider.get());
  }

  public static UnloadListViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new UnloadListViewModelFactory(repositoryProvider);
  }
}
