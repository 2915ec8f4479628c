/*
 * Holds the purchase being edited as a PurchaseForm, plus a second form built from the last loaded
 * or saved state, so that hasChanges can compare the two. Loading a purchase or picking a
 * numbering fetches the next document number, and adding scanned products looks up their SKUs.
 * These lookups run on the io scheduler and write their results back on the main thread. Stock
 * checks, validation, sending, deleting and saving are built with fromCallable or fromAction, so
 * nothing runs until the caller subscribes, and the caller's schedulers decide the thread. Adding
 * items, applying SKUs and removing items share one lock.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.ApiError;
import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.repository.model.api.DocumentNumberingPeriod;
import com.torvifen.warehouse.repository.model.api.Id;
import com.torvifen.warehouse.repository.model.api.PurchaseDocumentItem;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.ui.base.BaseViewModel;
import com.torvifen.warehouse.ui.productSelection.ScanItem;
import com.torvifen.warehouse.util.SchedulerProvider;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class PurchaseDetailViewModel extends BaseViewModel {

  public enum SendResult {FAILED, DONE}

  public static class StocksResult {
    enum StocksResultType {NO_SUPPLIER, NO_NETWORK, FAILED, OK}
    public StocksResultType type;
    public int count;
  }

  public enum ValidationState {NO_CONNECTION, ERRORS, WARNINGS, OK}

  /**
   * Guards the item changes in addProducts, applySkus and removeItem, which run on the main thread
   * and on whatever thread a validation subscriber uses.
   */
  private final Object lock = new Object();

  private WarehouseRepository repository;

  private PurchaseForm purchase;
  private PurchaseForm originalPurchase;

  public PurchaseDetailViewModel(WarehouseRepository repository) {
    this.repository = repository;
  }

  public PurchaseForm getPurchase() {
    return purchase;
  }

  /**
   * The repository call runs only on subscription, and a null id fails there when it is unboxed.
   */
  public Observable<Purchase> loadPurchase(Long id) {
    return Observable.fromCallable(() -> repository.getPurchase(id.longValue()));
  }

  public void setPurchase(Purchase purchase) {
    // Two separate forms are built from the same Purchase, so edits to one leave the other as the
    // baseline. The edited form is filled in place rather than replaced, so a binding already
    // holding getPurchase() keeps showing it.
    this.originalPurchase = new PurchaseForm(purchase);
    this.purchase.copyFrom(new PurchaseForm(purchase));
    loadNumbering();
  }

  public void newPurchase() {
    this.originalPurchase = new PurchaseForm();
    this.purchase = new PurchaseForm();
  }

  public boolean hasChanges() {
    // Depends on PurchaseForm's equals; right after setPurchase or newPurchase both forms are
    // built the same way.
    return !Objects.equals(originalPurchase, purchase);
  }

  public void loadNumbering() {
    // The numbering id is read now, while purchase.getId() is read inside the callable when it
    // runs on the io scheduler.
    String numberingId = this.purchase.getHeader().getNumberingId();
    getDisposables().add(Observable.fromCallable(() -> repository.nextDocumentNumber(numberingId, purchase.getId()))
        .observeOn(SchedulerProvider.mainThread())
        .subscribeOn(SchedulerProvider.io())
        .subscribe(resource -> {
          DocumentNumberingPeriod period = resource.getData();
          if (resource.isSuccess() && period != null) {
            // The next number is one past the period's last. Example: lastNumber 41 sets 42; a
            // failed call or no period leaves the number as it was.
            purchase.getHeader().setNumber(period.lastNumber+1L);
          }
        }));
  }

  public void loadSkus() {

    ArrayList<String> barcodes = new ArrayList<>();
    ArrayList<String> skuIds = new ArrayList<>();

    // Each item is looked up by barcode when it has one, otherwise by SKU id; items with neither
    // are left out.
    for (PurchaseForm.PurchaseItemViewModel item : purchase.getItems()) {
      if (!WarehouseUtils.isNullOrEmpty(item.getBarcode())) {
        barcodes.add(item.getBarcode());
      } else if (!WarehouseUtils.isNullOrEmpty(item.getSkuId())) {
        skuIds.add(item.getSkuId());
      }
    }

    // The two searches are merged, so each result is handled on its own as it arrives, and
    // applySkus may run twice.
    getDisposables().add(Observable.merge(
        Observable.fromCallable(() -> repository.searchSkus(barcodes)),
        Observable.fromCallable(() -> repository.searchSkusByCode(skuIds))
    ).observeOn(SchedulerProvider.mainThread())
        .subscribeOn(SchedulerProvider.io())
        .subscribe(resource -> {
          if (resource.isSuccess() && resource.getData() != null) {
            List<Sku> skus = resource.getData().getRecords();
            // A successful search with no records applies nothing.
            if (resource.isSuccess() && skus.size() > 0) {
              applySkus(skus);
            }
          }
        }));
  }

  public void setNumbering(DocumentNumbering numbering) {
    purchase.getHeader().setNumbering(numbering.id, numbering.prefix, numbering.suffix);
    // Another numbering has its own sequence, so the next number is fetched again.
    loadNumbering();
  }

  public void setSupplier(Supplier supplier) {
    purchase.getHeader().setSupplier(supplier.id, supplier.name);
  }

  public void addProducts(List<ScanItem> scans) {
    synchronized (lock) {
      purchase.addProducts(scans);
      // loadSkus only subscribes while the lock is held; the SKUs are applied later on the main
      // thread, which takes the lock again.
      loadSkus();
    }
  }

  private void applySkus(List<Sku> skus) {
    synchronized (lock) {
      purchase.addSkus(skus);
    }
  }

  private StocksResult fetchStocks() {
    StocksResult result = new StocksResult();

    String supplierId = purchase.getHeader().getSupplierId();

    // Without a supplier no request is made, and the result is NO_SUPPLIER with count 0.
    if (supplierId == null) {
      result.type = StocksResult.StocksResultType.NO_SUPPLIER;
      result.count = 0;
      return result;
    }

    Resource<List<StocksReport>> resource = repository.getStocksReportsForSupplier(supplierId);

    if (resource.isSuccess()) {
      result.type = StocksResult.StocksResultType.OK;
      // count is the number of reports returned, or 0 when the data is null; the same data, null
      // included, is passed to updateStockLevels.
      result.count = resource.getData() != null ? resource.getData().size() : 0;

      purchase.updateStockLevels(resource.getData());
    } else {
      // Failures are split by error type into NO_NETWORK, and FAILED for anything else.
      if (resource.getError().getType() == ApiError.ErrorType.NO_NETWORK) {
        result.type = StocksResult.StocksResultType.NO_NETWORK;
      } else {
        result.type = StocksResult.StocksResultType.FAILED;
      }
      result.count = 0;
    }

    return result;
  }

  public Observable<StocksResult> observeStocks() {
    return Observable.fromCallable(this::fetchStocks);
  }

  public void removeItem(int position) {
    synchronized (lock) {
      purchase.removeItem(position);
    }
  }

  private ValidationState validateItems() {
    // Offline, nothing is checked and NO_CONNECTION is returned at once.
    if (!repository.isOnline()) {
      return ValidationState.NO_CONNECTION;
    }

    // Fast path: a form with no header errors, item errors or supplier warnings is OK without any
    // SKU lookup.
    if (!purchase.getHeader().hasErrors() && !purchase.hasErrors() && !purchase.hasSupplierWarnings()) {
      return ValidationState.OK;
    }

    ArrayList<String> barcodes = new ArrayList<>();
    ArrayList<String> skuIds = new ArrayList<>();

    for (PurchaseForm.PurchaseItemViewModel item : purchase.getItems()) {
      if (!WarehouseUtils.isNullOrEmpty(item.getBarcode())) {
        barcodes.add(item.getBarcode());
      } else if (!WarehouseUtils.isNullOrEmpty(item.getSkuId())) {
        skuIds.add(item.getSkuId());
      }
    }

    // Otherwise the SKUs are fetched again synchronously, by barcode and by SKU id, and applied
    // before the form is checked a second time.
    Resource<Paged<Sku>> byBarcode = repository.searchSkus(barcodes);
    if (byBarcode.isSuccess()) {
      applySkus(byBarcode.getData().getRecords());
    }

    Resource<Paged<Sku>> bySkuId = repository.searchSkusByCode(skuIds);
    if (bySkuId.isSuccess()) {
      applySkus(bySkuId.getData().getRecords());
    }

    // Errors outrank warnings, so a form with both gives ERRORS.
    if (purchase.getHeader().hasErrors() || purchase.hasErrors()) {
      return ValidationState.ERRORS;
    } else if (purchase.hasSupplierWarnings()) {
      return ValidationState.WARNINGS;
    } else {
      return ValidationState.OK;
    }
  }

  public Observable<ValidationState> observeValidation() {
    return Observable.fromCallable(this::validateItems);
  }

  private SendResult sendDocument() {
    PurchaseForm.PurchaseHeaderViewModel header = purchase.getHeader();

    Long number = header.getNumber();
    String numberingId = header.getNumberingId();
    String note = header.getNote();
    String supplierId = header.getSupplierId();

    ArrayList<PurchaseDocumentItem> items = new ArrayList<>();

    List<PurchaseForm.PurchaseItemViewModel> purchaseItems = purchase.getItems();

    // With no item list the document is sent with an empty item list.
    if (purchaseItems != null) {
      for (PurchaseForm.PurchaseItemViewModel item : purchaseItems) {
        PurchaseDocumentItem it = new PurchaseDocumentItem();
        it.idSku = item.getSkuId();
        it.idItem = item.getItemId();
        it.idTax = item.getTaxId();
        it.idCategory = item.getCategoryId();
        it.idDepartment = item.getDepartmentId();
        it.idTax = item.getTaxId();
        it.quantity = (double) item.getQuantity().intValue();
        it.cost = item.getCost();
        items.add(it);
      }
    }

    Resource<Id> id = repository.createPurchase(number, numberingId, null, supplierId, note, items);
    // The local purchase is deleted only when the server returns an id; any other outcome keeps it
    // and gives FAILED.
    if (id.isSuccess() && id.getData().id != null) {
      repository.deletePurchase(purchase.getId());
      return SendResult.DONE;
    }

    return SendResult.FAILED;
  }

  public Observable<SendResult> observeSend() {
    return Observable.fromCallable(this::sendDocument);
  }

  public Completable deleteCompletable() {
    // purchase.getId() is read when the Completable runs, not when it is built.
    return Completable.fromAction(() -> repository.deletePurchase(purchase.getId()));
  }

  public Completable saveCompletable() {
    return Completable.fromAction(() -> {
      // The saved purchase is read back by the returned id and passed to setPurchase, which resets
      // the baseline for hasChanges and fetches the next number again.
      Long id = repository.savePurchase(purchase.toPurchase());
      setPurchase(repository.getPurchase(id.longValue()));
    });
  }
}
