/*
 * Implements the repository by routing each call either to the API repository or to the local
 * document DAO. On every call it reads the sales point id and user id from the session's stored
 * account instead of caching them, so changes made through setUserId or setSalesPointId apply to
 * the next call. Most methods call getAccount() and read from it straight away, so they need a
 * stored account, which login writes via saveAccount. Remote results are mostly passed through
 * unchanged. Login, nextDocumentNumber, the supplier filter and the stock-movement copy are the
 * exceptions. Local saves stamp the current user and sales point onto records before writing.
 */
package com.torvifen.warehouse.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.api.ResultLiveData;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.api.ApiRepository;
import com.torvifen.warehouse.repository.auth.AuthStorage;
import com.torvifen.warehouse.repository.auth.StoredAccount;
import com.torvifen.warehouse.repository.connectivity.NetworkChecker;
import com.torvifen.warehouse.repository.db.DocumentRepository;
import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.repository.model.api.DocumentNumberingPeriod;
import com.torvifen.warehouse.repository.model.api.Id;
import com.torvifen.warehouse.repository.model.api.PurchaseDocumentItem;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.repository.model.api.Token;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.repository.model.db.Load;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.Stock;
import com.torvifen.warehouse.repository.model.db.Unload;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.repository.model.pref.UserInfo;
import com.torvifen.warehouse.repository.preferences.UserInfoStore;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most calls scope their data by the session's sales point id and user id.
 */
public class WarehouseRepositoryImpl implements WarehouseRepository {
    /**
     * All five collaborators are set once in the constructor and are not reassigned in this class.
     */
    private NetworkChecker networkStatus;
    private ApiRepository apiService;
    private DocumentRepository dao;
    private AuthStorage session;
    private UserInfoStore userInfoStore;

    public WarehouseRepositoryImpl(DocumentRepository dao, ApiRepository apiService, AuthStorage session, UserInfoStore userInfoStore, NetworkChecker networkStatus) {

        this.dao = dao;
        this.apiService = apiService;
        this.session = session;
        this.userInfoStore = userInfoStore;
        this.networkStatus = networkStatus;
    }

    public boolean isOnline() {
        return networkStatus.isOnline();
    }

    public StoredAccount getSession() {
        return session.getAccount();
    }

    @Override
    @NonNull
    public Resource<Boolean> login(@NonNull Credentials credentials) {
        Resource<Token> result = apiService.login(credentials);
        if (result.isSuccess()) {

            // Reads the token from the result data, so a successful login is expected to carry a
            // Token body.
            session.saveAccount(credentials.username, credentials.password, result.getData().token);

            return new Resource<>(true);
        } else {

            return new Resource<>(result.getError());
        }
    }

    @Override
    public ResultLiveData<UserProfile> getUserProfile() {

        return apiService.getUserProfile();
    }

    @Override
    public void setSalesPointId(Long salesPointId) {
        session.setSalesPointId(salesPointId);
    }

    @Override
    public void setUserId(Long value) {
        session.setUserId(value);
    }

    @Override
    public void saveUserInfo(@NonNull UserInfo userInfo) {
        userInfoStore.saveUserInfo(userInfo);
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfoStore.getUserInfo();
    }

    @Override
    @NonNull
    public Resource<Void> logout(String token) {
        // Only asks the server to invalidate the token; local accounts stay until clearSession is
        // called.
        return apiService.logout(token);
    }

    public void clearSession() {
        session.clearAccounts();
    }

    @Override
    public Resource<Sku> getSkuByCode(@NonNull String code)
    {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.getSku(code, salesPointId);
    }

    @Override
    public PagedLiveData<Sku> observeSku(@NonNull String filter) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.findSku(filter, salesPointId);
    }

    @Override
    public Resource<DocumentNumberingPeriod> nextDocumentNumber(@NonNull String numberingId, Long purchaseId) {
        Long salesPointId = session.getAccount().getSalesPointId();
        Long userId = session.getAccount().getUserId();
        // The numbering period is requested for the current calendar year in the device's default
        // time zone.
        Integer year = Calendar.getInstance().get(Calendar.YEAR);
        Resource<DocumentNumberingPeriod> result = apiService.getDocumentNumberingPeriod(salesPointId, numberingId, year);
        if (result.isSuccess()) {
            if (result.getData() != null) {
                DocumentNumberingPeriod number = result.getData();
                // A missing server last number counts as 0, so the maximum below still has a
                // server value to compare against.
                Long maxLastNumberServer = number.lastNumber != null ? number.lastNumber : 0;
                // Renumbering local purchases of this user and sales point runs before
                // getLastNumber reads the local maximum, so that read sees the renumbered rows.
                dao.renumberPurchases(numberingId, maxLastNumberServer, userId, salesPointId);
                // Per the interface note, only stored purchases with an id lower than purchaseId
                // are read, or all of them when it is null.
                Long maxLastNumberDb = dao.getLastNumber(numberingId, purchaseId, userId, salesPointId);
                // Example: a server last number of 41 and a local maximum of 43 give lastNumber
                // 43; a null server number with a local maximum of 5 gives 5.
                number.lastNumber = Math.max(maxLastNumberServer, maxLastNumberDb);
                return new Resource<>(number);
            } else {
                // A successful response with no data and a failed response both pass through
                // unchanged, and neither touches the local purchases.
                return result;
            }
        } else {
            return result;
        }
    }

    @Override
    public ResultLiveData<Paged<DocumentNumbering>> getDocumentNumberings()
    {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.getDocumentNumberings(salesPointId);
    }

    @Override
    public PagedLiveData<Supplier> observeSupplier(@NonNull String filter) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.findSupplier(filter, salesPointId);
    }

    @Override
    @NonNull
    public Resource<Paged<Sku>> searchSkus(@NonNull List<String> codes) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.getSkus(codes, salesPointId);
    }

    @Override
    @NonNull
    public Resource<Paged<Sku>> searchSkusByCode(@NonNull List<String> code) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.searchSkus(code, salesPointId);
    }

    @Override
    @NonNull
    public Resource<Id> createPurchase(@NonNull Long number, @NonNull String numberingId, @NonNull String supplierNumber, @NonNull String supplierId, String note, @NonNull List<PurchaseDocumentItem> items) {
        // Sales point and user come from the session, not from the caller, so a purchase is always
        // created under the current account.
        Long salesPointId = session.getAccount().getSalesPointId();
        Long userId = session.getAccount().getUserId();
        return apiService.createPurchaseDocument(number, numberingId, supplierNumber, salesPointId, userId, supplierId, note, items);
    }

    /*************************************************************************************
    /* Purchase
    ***************************************************************************************/
    @Override
    public LiveData<List<PurchaseHeader>> getPurchaseHeaders() {
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        return dao.getPurchaseHeaders(userId, salesPointId);
    }

    @Override
    public Purchase getPurchase(long id) {
        return dao.getPurchase(id);
    }

    @Override
    public Long savePurchase(@NonNull Purchase purchase) {
        // Overwrites any user and sales point already on the header, so a saved purchase belongs
        // to the current session and shows up in getPurchaseHeaders.
        purchase.header.userId = session.getAccount().getUserId();
        purchase.header.salesPointId = session.getAccount().getSalesPointId();
        return dao.savePurchase(purchase);
    }

    /**
     * A null id or an unknown header does nothing; the DAO's updatePurchaseHeader deletes the header
     * row.
     */
    public void deletePurchase(Long id) {
        if (id != null) {
            PurchaseHeader purchaseHeader = dao.getPurchaseHeader(id);
            if (purchaseHeader != null) {
                dao.updatePurchaseHeader(purchaseHeader);
            }
        }
    }
    
    /*************************************************************************************
    /* StocksReport
    ***************************************************************************************/
    @Override
    @NonNull
    public Resource<List<StocksReport>> getStocksReportsForSupplier(@NonNull String supplier) {
        Long salesPointId = session.getAccount().getSalesPointId();
        // The sales point's whole stock is fetched and filtered here, so the work grows with the
        // full stock size, not with the number of matches.
        Resource<Paged<StocksReport>> result = apiService.getStocks(salesPointId);
        List<StocksReport> filtered = new ArrayList<>();
        // A failed call and a success without data both take the error branch; a success with no
        // matching reports returns an empty list as a result.
        if (result.isSuccess() && result.getData() != null) {
            for (StocksReport report : result.getData().getRecords()) {
                if (report.skuHasSupplier(supplier)) {
                    filtered.add(report);
                }
            }
            return new Resource<>(filtered);
        } else {
            return new Resource<>(result.getError());
        }
    }

    @NonNull
    @Override
    public Resource<Paged<StocksReport>> getStocksReports(@NonNull List<String> codes) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.getStocksReport(salesPointId, codes);
    }

    @NonNull
    @Override
    public Resource<Paged<StocksReport>> getStocksReportsFiltered(@NonNull List<String> codes) {
        Long salesPointId = session.getAccount().getSalesPointId();
        return apiService.searchStocksReport(salesPointId, codes);
    }

    @Override
    @NonNull
    public Resource<Void> saveStockMovements(@NonNull List<StockMovement> stockMovements) {
        Long salesPointId = session.getAccount().getSalesPointId();
        // New objects are built rather than sending the caller's, so only date, datetime, sales
        // point, live, stock status, movement type and quantity go out, and any other input field
        // is dropped.
        List<StockMovement> movements = new ArrayList<>();

        // A null list still leads to an API call, with an empty movement list.
        if (stockMovements != null) {
            // One timestamp is taken for the whole batch, so every movement gets the same date in
            // epoch seconds and the same local ISO datetime without a zone.
            Date now = Calendar.getInstance().getTime();
            Long date = WarehouseUtils.toEpochSeconds(now);
            String datetime = WarehouseUtils.formatIsoDateTime(now);

            for (StockMovement stockMovement : stockMovements) {
                StockMovement copy = new StockMovement();
                copy.date = date;
                copy.datetime = datetime;
                copy.idSalesPoint = salesPointId;
                copy.live = true;
                copy.idStockStatus = stockMovement.idStockStatus;
                copy.movementType = stockMovement.movementType;
                copy.quantity = stockMovement.quantity;

                movements.add(copy);
            }
        }


        return apiService.createStockMovements(salesPointId, movements);
    }

    /*************************************************************************************
    /* Unload
    ***************************************************************************************/

    @Override
    public LiveData<List<UnloadHeader>> getUnloadHeaders() {
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        return dao.getUnloadHeaders(userId, salesPointId);
    }

    @Override
    public Unload getUnload(long id) {
        return dao.getUnload(id);
    }

    @Override
    public Long saveUnload(@NonNull Unload unload) {
        // As with purchases, the session's user and sales point replace whatever the header held,
        // so the unload is listed by getUnloadHeaders.
        unload.header.userId = session.getAccount().getUserId();
        unload.header.salesPointId = session.getAccount().getSalesPointId();
        return dao.saveUnload(unload);
    }

    /**
     * A null id or an unknown header does nothing; the DAO's updateUnloadHeader deletes the header row.
     */
    public void deleteUnload(Long id) {
        if (id != null) {
            UnloadHeader unloadHeader = dao.getUnloadHeader(id);
            if (unloadHeader != null) {
                dao.updateUnloadHeader(unloadHeader);
            }
        }
    }

    /*************************************************************************************
    /* Load
    ***************************************************************************************/
    @Override
    public LiveData<List<LoadHeader>> getLoadHeaders() {
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        return dao.getLoadHeaders(userId, salesPointId);
    }

    @Override
    public Load getLoad(long id) {
        return dao.getLoad(id);
    }

    @Override
    public Long saveLoad(@NonNull Load load) {
        // Stamps the session's user and sales point on the header so the load appears in
        // getLoadHeaders for this account.
        load.header.userId = session.getAccount().getUserId();
        load.header.salesPointId = session.getAccount().getSalesPointId();
        return dao.saveLoad(load);
    }

    /**
     * A null id or an unknown header does nothing; the DAO's updateLoadHeader deletes the header row.
     */
    public void deleteLoad(Long id) {
        if (id != null) {
            LoadHeader loadHeader = dao.getLoadHeader(id);
            if (loadHeader != null) {
                dao.updateLoadHeader(loadHeader);
            }
        }
    }

    /*************************************************************************************
     /* Stock
     ***************************************************************************************/

    @Override
    public List<Stock> getStocks() {
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        return dao.getStocks(userId, salesPointId);
    }

    @Override
    public void saveStocks(@NonNull List<Stock> stocks) {
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        // Existing stock rows for this user and sales point are deleted first, so saving replaces
        // rather than merges, and an empty list leaves none.
        dao.deleteStocks(userId, salesPointId);

        if (stocks != null) {
            // Each element is stamped in place, changing the caller's objects, before the rows are
            // written.
            for (Stock s: stocks) {
                s.userId = userId;
                s.salesPointId = salesPointId;
            }
        }

        dao.updateStocks(stocks);
    }

    public void clearStocks() {
        // The same delete as the first step of saveStocks, with no new rows written.
        Long userId = session.getAccount().getUserId();
        Long salesPointId = session.getAccount().getSalesPointId();
        dao.deleteStocks(userId, salesPointId);
    }
}
