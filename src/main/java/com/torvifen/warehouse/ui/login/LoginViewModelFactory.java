/*
 * Dagger-style factory that creates a fresh LoginViewModel on each get(), drawing the
 * WarehouseRepository from the provider at call time; the static create method only wraps the
 * constructor.
 */
package com.torvifen.warehouse.ui.login;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<WarehouseRepository> repositoryProvider;

  public LoginViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel(repositoryProvider.get());
  }

  public static LoginViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
    return new LoginViewModelFactory(repositoryProvider);
  }
}
