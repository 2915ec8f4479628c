/*
 * Passes the repository's purchase header LiveData to the list screen and deletes purchases off
 * the main thread, tying each delete subscription to the view model's disposables.
 */
package com.torvifen.warehouse.ui.purchase.list;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.SchedulerProvider;

import java.util.List;

import io.reactivex.Completable;

public class PurchaseOrderListViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    public PurchaseOrderListViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    /**
     * No caching happens here; each call returns whatever the repository returns.
     */
    public LiveData<List<PurchaseHeader>> getHeaders() {
        return repository.getPurchaseHeaders();
    }

    public void deleteOrder(Long id) {
        // The delete runs on the io scheduler and is added to the disposables; no
        // result or error is handled.
        getDisposables().add(Completable.fromAction(()-> repository.deletePurchase(id))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe()
        );
    }
}
