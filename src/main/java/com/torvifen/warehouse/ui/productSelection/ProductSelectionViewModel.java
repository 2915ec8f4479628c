package com.torvifen.warehouse.ui.productSelection;

import io.reactivex.Observable;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.util.SchedulerProvider;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the scan list shared by the fragments of the selection activity. All list changes go
 * through mergeItem under a lock.
 */
public class ProductSelectionViewModel extends BaseViewModel {

    /**
     * The lock is static, so it is shared by every instance of this view model.
     */
    private static final Object lock = new Object();

    private WarehouseRepository repository;
    private MutableLiveData<List<ScanItem>> selectedItems;

    public ProductSelectionViewModel(WarehouseRepository repository) {
        this.repository = repository;
        this.selectedItems = new MutableLiveData<>();
        this.selectedItems.setValue(new ArrayList<>());
    }

    public boolean hasProductAccess() {
        return repository.isOnline();
    }

    /**
     * The barcode is added first; only if the merge leaves the entry without a sku id is the SKU
     * looked up in the background and then merged again.
     */
    public void addBarcode(String barcode, Integer quantity, String note) {
        MergeResult mergeResult = new MergeResult();

        synchronized (lock) {
            ScanItem scanItem = new ScanItem(barcode, null, null, null, note, quantity);
            mergeResult = mergeItem(selectedItems.getValue(), scanItem);
            selectedItems.setValue(mergeResult.items);
        }

        if (mergeResult.needsLookup) {
            getDisposables().add(
                Observable.fromCallable(() -> repository.getSkuByCode(barcode))
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribeOn(SchedulerProvider.io())
                            .subscribe(resource -> {
                                if (resource.isSuccess() && (resource.getData() != null)) {
                                    // A failed or empty lookup leaves the bare barcode entry as it
                                    // is.
                                    addScannedSku(barcode, resource.getData());
                                }
                            }));
        }
    }

    public void addProduct(Sku sku, Integer quantity) {
        synchronized (lock) {
            ScanItem scanItem = new ScanItem(null, sku.id, sku.descriptionLabel,
                    sku.getBarcodeValues(), null, quantity);
            MergeResult mergeResult = mergeItem(selectedItems.getValue(), scanItem);
            selectedItems.setValue(mergeResult.items);
        }
    }

    private void addScannedSku(String barcode, Sku sku) {
        synchronized (lock) {
            ScanItem scanItem = new ScanItem(barcode, sku.id, sku.descriptionLabel,
                    sku.getBarcodeValues(), null, 0);
            MergeResult mergeResult = mergeItem(selectedItems.getValue(), scanItem);
            selectedItems.setValue(mergeResult.items);
        }
    }

    // Merges the new item with every existing entry that refers to the same product or code,
    // summing their quantities; the merged item is placed first.
    private MergeResult mergeItem(List<ScanItem> items, ScanItem item) {
        MergeResult mergeResult = new MergeResult();
        // An item with neither barcode nor sku id changes nothing; the list is copied unchanged
        // and needsLookup stays false.
        if ((item == null) || (WarehouseUtils.isNullOrEmpty(item.barcode) && WarehouseUtils.isNullOrEmpty(item.skuId))) {
            if (items != null) {
                for (ScanItem i: items) {
                    mergeResult.items.add(new ScanItem(i));
                }
            }
            return mergeResult;
        }

        ScanItem mergedItem = new ScanItem(item);
        mergeResult.items.add(mergedItem);

        if (items != null) {
            for (ScanItem i : items) {

                // Matches on equal sku id or barcode, or when one entry's barcode appears
                // among the other's barcodes.
                if ((mergedItem.skuId != null && mergedItem.skuId.equals(i.skuId)) ||
                        (mergedItem.barcode != null && mergedItem.barcode.equals(i.barcode)) ||
                        i.barcodes.contains(mergedItem.barcode) ||
                        mergedItem.barcodes.contains(i.barcode)) {

                    if (WarehouseUtils.isNullOrEmpty(mergedItem.barcode)) mergedItem.barcode = i.barcode;
                    if (WarehouseUtils.isNullOrEmpty(mergedItem.skuId)) {
                        mergedItem.skuId = i.skuId;
                        mergedItem.description = i.description;
                        mergedItem.barcodes.addAll(i.barcodes);
                    }
                    if (WarehouseUtils.isNullOrEmpty(mergedItem.scanNote)) mergedItem.scanNote = i.scanNote;

                    // Quantities add across every match. For example, entries of 2 and 3 merged
                    // with a new 1 give 6.
                    mergedItem.quantity += i.quantity;
                } else {
                    mergeResult.items.add(new ScanItem(i));
                }
            }
        }

        // The scan note is kept only on entries that still have no sku id.
        mergedItem.scanNote = WarehouseUtils.isNullOrEmpty(mergedItem.skuId) ? mergedItem.scanNote : null;

        // Without a sku id the item still has to be looked up in the repository
        mergeResult.needsLookup = WarehouseUtils.isNullOrEmpty(mergedItem.skuId);

        return mergeResult;
    }

    public LiveData<List<ScanItem>> getSelectedItems() {
        return selectedItems;
    }

    public PagedLiveData<Sku> searchProducts(String filter) {
        return repository.observeSku(filter);
    }

    private class MergeResult {
        public List<ScanItem> items;
        public boolean needsLookup;

        public MergeResult() {
            items = new ArrayList<>();
            needsLookup = false;
        }
    }
}
