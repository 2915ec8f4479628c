/*
 * Builds ProductSelectionViewModel instances for Dagger: each get() call asks the held provider
 * for a WarehouseRepository and passes it to a new view model, so nothing is cached here.
 */
package com.torvifen.warehouse.ui.productSelection;

import com.torvifen.warehouse.repository.WarehouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSelectionViewModelFactory implements Factory<ProductSelectionViewModel> {
    private final Provider<WarehouseRepository> repositoryProvider;

    public ProductSelectionViewModelFactory(Provider<WarehouseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProductSelectionViewModel get() {
        return new ProductSelectionViewModel(repositoryProvider.get());
    }

    /**
     * Static entry point that only wraps the provider; no repository is fetched until get() is
     * called.
     */
    public static ProductSelectionViewModelFactory create(Provider<WarehouseRepository> repositoryProvider) {
        return new ProductSelectionViewModelFactory(repositoryProvider);
    }
}
