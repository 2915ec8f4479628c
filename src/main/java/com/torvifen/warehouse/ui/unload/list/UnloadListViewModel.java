/*
 * Gives the unload list its data. Headers are the repository's LiveData passed through unchanged,
 * and deletes run as a Completable on the io scheduler.
 */
package com.torvifen.warehouse.ui.unload.list;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.SchedulerProvider;

import java.util.List;

import io.reactivex.Completable;

/**
 * Exposes unload headers from the repository and deletes unloads off the main thread.
 */
public class UnloadListViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    public UnloadListViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<UnloadHeader>> getHeaders() {
        return repository.getUnloadHeaders();
    }

    public void deleteUnload(Long unloadId) {
        // The subscription is added to getDisposables(). subscribeOn puts the delete on io
        // wherever it sits in the chain, and nothing handles completion or errors.
        getDisposables().add(Completable.fromAction(() -> repository.deleteUnload(unloadId))
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe());
    }
}
