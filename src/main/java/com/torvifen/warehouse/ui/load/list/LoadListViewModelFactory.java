/*
 * Dagger-style factory that builds a new LoadListViewModel on each get() call, taking the
 * WarehouseRepository from the provider at that moment; create is a static shortcut for the
 * constructor.
 */
package com.torvifen.warehouse.ui.load.list;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadListViewModelFactory implements Factory<LoadListViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public LoadListViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadListViewModel get() {
    return new LoadListViewModel(repositoryProvider.get());
  }

  public static LoadListViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new LoadListViewModelFactory(repositoryProvider);
  }
}
