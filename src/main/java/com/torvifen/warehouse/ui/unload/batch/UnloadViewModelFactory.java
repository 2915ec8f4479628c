/*
 * Supplies UnloadViewModel instances to Dagger, asking the repository provider for a repository on
 * each call, so every get returns a new view model.
 */
package com.torvifen.warehouse.ui.unload.batch;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnloadViewModelFactory implements Factory<UnloadViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public UnloadViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnloadViewModel get() {
    return newViewModel();
  }

  public UnloadViewModel newViewModel() {
    return new UnloadViewModel(repositoryProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static UnloadViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new UnloadViewModelFactory(repositoryProvider);
  }

}
