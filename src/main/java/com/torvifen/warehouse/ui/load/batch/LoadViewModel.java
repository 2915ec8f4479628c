package com.torvifen.warehouse.ui.load.batch;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Holds the load being edited and runs its loading, stock check, local save, send and delete.
 */
public class LoadViewModel extends BaseViewModel {

    /**
     * NO_CONNECTION means no lookup ran. ERRORS means the form is still invalid after the stock
     * reports were added.
     */
    public enum CheckResult {NO_CONNECTION, ERRORS, OK}

    public enum SendResult {FAILED, DONE}

    private WarehouseRepository repository;

    private LoadBatchForm form = new LoadBatchForm();

    public LoadViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public LoadBatchForm getForm() {
        return form;
    }

    public Completable loadCompletable(long loadId) {
        // The form field is never reassigned, so the instance returned by getForm stays the one
        // that receives the loaded values.
        return Completable.fromAction(() -> form.copyFrom(new LoadBatchForm(repository.getLoad(loadId))));
    }

    /**
     * The stored load is read back, so the form takes its id and a later save updates the same load.
     */
    public Completable saveCompletable() {
        return Completable.fromAction(() -> {
            Long id = repository.saveLoad(form.toLoad());
            form.copyFrom(new LoadBatchForm(repository.getLoad(id)));
        });
    }

    /**
     * Completes the items with their stock reports, looked up by barcode, or by sku id for items
     * without one; lists with no codes are not sent.
     */
    private CheckResult check() {
        if (!repository.isOnline()) {
            return CheckResult.NO_CONNECTION;
        }

        List<String> barcodes = new ArrayList<>();
        List<String> skuIds = new ArrayList<>();
        for (LoadBatchForm.LoadBatchItem item : form.getItems()) {
            // An item with a barcode is looked up only by barcode, even when it also has a sku id.
            // Items with neither are left out of both lookups.
            if (!WarehouseUtils.isNullOrEmpty(item.getBarcode())) {
                barcodes.add(item.getBarcode());
            } else if (!WarehouseUtils.isNullOrEmpty(item.getSkuId())) {
                skuIds.add(item.getSkuId());
            }
        }

        if (!barcodes.isEmpty()) {
            Resource<Paged<StocksReport>> byBarcode = repository.getStocksReportsFiltered(barcodes);
            // A failed lookup adds nothing and is not reported. The result then depends only on
            // form.isInvalid.
            if (byBarcode.isSuccess()) {
                form.addStocks(byBarcode.getData().getRecords());
            }
        }
        if (!skuIds.isEmpty()) {
            Resource<Paged<StocksReport>> bySku = repository.getStocksReports(skuIds);
            if (bySku.isSuccess()) {
                form.addStocks(bySku.getData().getRecords());
            }
        }

        return form.isInvalid() ? CheckResult.ERRORS : CheckResult.OK;
    }

    public Observable<CheckResult> observeCheck() {
        // The check runs only on subscription, and again for each new subscription.
        return Observable.fromCallable(this::check);
    }

    /**
     * The local load is deleted only once the server has taken the movements.
     */
    private SendResult send() {
        // If the server does not take the movements, the local load is kept, so the same load can
        // be sent again later.
        if (repository.saveStockMovements(form.toStockMovements()).isSuccess()) {
            repository.deleteLoad(form.getLoadId());
            return SendResult.DONE;
        }
        return SendResult.FAILED;
    }

    public Observable<SendResult> observeSend() {
        return Observable.fromCallable(this::send);
    }

    public Completable deleteCompletable() {
        return Completable.fromAction(() -> repository.deleteLoad(form.getLoadId()));
    }
}
