/*
 * The single entry point the app uses for warehouse data. It covers the account session and login,
 * and remote look-ups of SKUs, suppliers, stock reports and document numberings. It also posts
 * stock movements and purchase documents, and stores purchase, unload and load documents plus a
 * stock list on the device. Methods that return Resource hand back a finished result or error
 * directly. The LiveData variants deliver their results to observers instead.
 */
package com.torvifen.warehouse.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.api.ResultLiveData;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.auth.StoredAccount;
import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.repository.model.api.DocumentNumberingPeriod;
import com.torvifen.warehouse.repository.model.api.Id;
import com.torvifen.warehouse.repository.model.api.PurchaseDocumentItem;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.repository.model.db.Load;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.Stock;
import com.torvifen.warehouse.repository.model.db.Unload;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.repository.model.pref.UserInfo;

import java.util.List;

public interface WarehouseRepository {
    boolean isOnline();

    StoredAccount getSession();

    /**
     * Only on success are the username, password and returned token stored in the session, with
     * data true; on failure the Resource carries the API error and the session is left as it was.
     */
    @NonNull Resource<Boolean> login(@NonNull Credentials credentials);
    @NonNull ResultLiveData<UserProfile> getUserProfile();

    /**
     * Removes the stored accounts on the device only; it makes no server call, unlike logout.
     */
    void clearSession();
    void setUserId(Long userId);
    void setSalesPointId(Long salesPointId);

    void saveUserInfo(UserInfo userInfo);
    UserInfo getUserInfo();

    /**
     * Deletes the given session token on the server.
     */
    @NonNull Resource<Void> logout(String token);

    Resource<Sku> getSkuByCode(@NonNull String code);
    PagedLiveData<Sku> observeSku(@NonNull String filter);
    /**
     * Goes through the API's searchSkus, whereas searchSkus below goes through the API's getSkus;
     * both are scoped to the session's sales point.
     */
    Resource<Paged<Sku>> searchSkusByCode(@NonNull List<String> code);

    Resource<Paged<Sku>> searchSkus(@NonNull List<String> code);

    /**
     * Served by the API's getStocksReport, while the filtered variant uses its searchStocksReport,
     * both for the session's sales point.
     */
    Resource<Paged<StocksReport>> getStocksReports(@NonNull List<String> code);
    Resource<Paged<StocksReport>> getStocksReportsFiltered(@NonNull List<String> code);
    /**
     * Fetches the sales point's whole stock and keeps, on the device, only reports whose SKU has
     * the given supplier.
     */
    Resource<List<StocksReport>> getStocksReportsForSupplier(@NonNull String supplier);


    Resource<Void> saveStockMovements(@NonNull List<StockMovement> stockMovements);

    PagedLiveData<Supplier> observeSupplier(String filter);

    ResultLiveData<Paged<DocumentNumbering>> getDocumentNumberings();

    /**
     * The local last number is read from the stored purchases with a lower id than purchaseId (all
     * of them when it is null).
     */
    Resource<DocumentNumberingPeriod> nextDocumentNumber(@NonNull String numberingId, Long purchaseId);

    Resource<Id> createPurchase(@NonNull Long number, @NonNull String numberingId, @NonNull String supplierNumber, @NonNull String supplierId, String note, @NonNull List<PurchaseDocumentItem> items);

    LiveData<List<PurchaseHeader>> getPurchaseHeaders();
    Purchase getPurchase(long id);
    Long savePurchase(@NonNull Purchase purchase);
    void deletePurchase(Long id);


    LiveData<List<UnloadHeader>> getUnloadHeaders();
    Unload getUnload(long id);
    Long saveUnload(@NonNull Unload unload);
    void deleteUnload(Long id);

    LiveData<List<LoadHeader>> getLoadHeaders();
    Load getLoad(long id);
    Long saveLoad(@NonNull Load load);
    void deleteLoad(Long id);

    /**
     * Stock rows are kept per user and sales point; saveStocks replaces that whole set, and
     * clearStocks empties it.
     */
    List<Stock> getStocks();
    void saveStocks(@NonNull List<Stock> stocks);
    void clearStocks();
}
