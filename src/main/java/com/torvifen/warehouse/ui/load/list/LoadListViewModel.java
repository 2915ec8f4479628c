package com.torvifen.warehouse.ui.load.list;

import io.reactivex.Completable;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.SchedulerProvider;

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
     * The delete runs when subscribed, on the store service scheduler, with results observed on the
     * auth service. The subscription is kept in getDisposables().
     */
    public void deleteLoad(Long loadId) {
        Completable operation = Completable.fromAction(() -> repository.deleteLoad(loadId));
        operation = operation.observeOn(SchedulerProvider.mainThread());
        operation = operation.subscribeOn(SchedulerProvider.io());
        getDisposables().add(operation.subscribe());
    }
}
