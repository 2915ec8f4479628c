/*
 * Dagger factory that builds a new LoadViewModel on every get call, passing it the repository the
 * injected provider returns at that moment; the static create method just wraps a provider in a
 * new factory.
 */
package com.torvifen.warehouse.ui.load.batch;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.torvifen.warehouse.repository.WarehouseRepository;

public final class LoadViewModelFactory implements Factory<LoadViewModel> {

    private final Provider<WarehouseRepository> repositoryProvider;

    public LoadViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadViewModel get() {
        return createViewModel();
    }

    public LoadViewModel createViewModel() {
        return new LoadViewModel(repositoryProvider.get());
    }

    public static LoadViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
        return new LoadViewModelFactory(repositoryProvider);
    }
}
