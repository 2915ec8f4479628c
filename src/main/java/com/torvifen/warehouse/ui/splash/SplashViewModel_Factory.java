/*
 * Dagger factory that creates SplashViewModel instances, taking the repository from its provider
 * on each get call.
 */
package com.torvifen.warehouse.ui.splash;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public SplashViewModel_Factory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no view model is built until get runs.
   */
  public static SplashViewModel_Factory create(Provider<WarehouseRepository> repositoryProvider) {
    return new SplashViewModel_Factory(repositoryProvider);
  }
}
