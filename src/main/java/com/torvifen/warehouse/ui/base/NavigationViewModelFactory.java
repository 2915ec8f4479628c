/*
 * Supplies NavigationViewModel instances to the injection graph, each built around the repository
 * the provider returns at that call.
 */
package com.torvifen.warehouse.ui.base;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get builds a new NavigationViewModel.
 */
public final class NavigationViewModelFactory implements Factory<NavigationViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public NavigationViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NavigationViewModel get() {
    // No instance is kept, so two gets give two separate view models that may share one
    // repository.
    return new NavigationViewModel(repositoryProvider.get());
  }

  public static NavigationViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new NavigationViewModelFactory(repositoryProvider);
  }
}
