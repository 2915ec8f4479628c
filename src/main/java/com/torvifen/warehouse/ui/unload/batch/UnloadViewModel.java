/*
 * Backs the unload edit screen with one UnloadForm. Loading and saving copy repository data into
 * that same object rather than replacing it. Every public method returns a cold Completable or
 * Observable, so the repository is not touched until the caller subscribes on a scheduler of its
 * choice. observeSend does no validation of its own; only observeCheck adds stock reports to the
 * form and reads form.isInvalid().
 */
package com.torvifen.warehouse.ui.unload.batch;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.ui.load.batch.LoadViewModel.CheckResult;
import com.torvifen.warehouse.ui.load.batch.LoadViewModel.SendResult;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Holds the unload being edited and runs its loading, stock check, local save, send and delete,
 * as LoadViewModel does for loads.
 */
public class UnloadViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    /**
     * Never reassigned, so a screen holding the result of getForm() keeps seeing whatever load and
     * save copy in.
     */
    private UnloadForm form = new UnloadForm();

    public UnloadViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public UnloadForm getForm() {
        return form;
    }

    public Completable loadCompletable(long unloadId) {
        return Completable.fromAction(() -> form.copyFrom(new UnloadForm(repository.getUnload(unloadId))));
    }

    public Completable saveCompletable() {
        return Completable.fromAction(() -> {
            // The id returned by saveUnload lets the unload be read straight back, so the form
            // then carries the stored state, including the id given to a new unload.
            Long id = repository.saveUnload(form.toUnload());
            form.copyFrom(new UnloadForm(repository.getUnload(id)));
        });
    }

    /**
     * Returns NO_CONNECTION before any lookup when offline. A failed lookup adds nothing, and the
     * answer then rests only on what form.isInvalid() finds.
     */
    private CheckResult check() {
        if (!repository.isOnline()) {
            return CheckResult.NO_CONNECTION;
        }

        List<String> barcodes = new ArrayList<>();
        List<String> skuIds = new ArrayList<>();
        // Each item is looked up at most once: by barcode when it has one, else by SKU, and not at
        // all with neither. For example, items (barcode 800, sku s1) and (no barcode, sku s2) give
        // barcodes [800] and skuIds [s2].
        for (UnloadForm.MovementItem item : form.getItems()) {
            if (!WarehouseUtils.isNullOrEmpty(item.getBarcode())) {
                barcodes.add(item.getBarcode());
            } else if (!WarehouseUtils.isNullOrEmpty(item.getSku())) {
                skuIds.add(item.getSku());
            }
        }

        if (!barcodes.isEmpty()) {
            Resource<Paged<StocksReport>> byBarcode = repository.getStocksReportsFiltered(barcodes);
            if (byBarcode.isSuccess()) {
                form.addStocksReports(byBarcode.getData().getRecords());
            }
        }
        if (!skuIds.isEmpty()) {
            Resource<Paged<StocksReport>> bySku = repository.getStocksReports(skuIds);
            if (bySku.isSuccess()) {
                form.addStocksReports(bySku.getData().getRecords());
            }
        }

        return form.isInvalid() ? CheckResult.ERRORS : CheckResult.OK;
    }

    public Observable<CheckResult> observeCheck() {
        return Observable.fromCallable(this::check);
    }

    private SendResult send() {
        // The local unload is deleted only after the server accepts the movements; on failure it
        // stays stored and FAILED is returned.
        if (repository.saveStockMovements(form.toStockMovements()).isSuccess()) {
            repository.deleteUnload(form.getId());
            return SendResult.DONE;
        }
        return SendResult.FAILED;
    }

    public Observable<SendResult> observeSend() {
        return Observable.fromCallable(this::send);
    }

    public Completable deleteCompletable() {
        return Completable.fromAction(() -> repository.deleteUnload(form.getId()));
    }
}
