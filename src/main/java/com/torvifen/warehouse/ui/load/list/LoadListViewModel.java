package com.torvifen.warehouse.ui.load.list;

import a.a.b_2;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.ServiceProvider;

import java.util.List;

/**
 * Exposes load headers from the repository and deletes loads off the main thread.
 */
public class LoadListViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    public LoadListViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<LoadHeader>> getHeaders() {
        return repository.getLoadHeaders();
    }

    /**
     * The delete runs when subscribed, on the auth service scheduler, with results observed on the
     * store service. The subscription is kept in getDisposables().
     */
    public void deleteLoad(Long loadId) {
        b_2 operation = b_2.a(() -> repository.deleteLoad(loadId));
        operation = operation.a(ServiceProvider.getAuthService());
        operation = operation.b(ServiceProvider.getStoreService());
        getDisposables().a(operation.b());
    }
}
