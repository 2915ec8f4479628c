/*
 * Declares the remote operations the repository uses: login and logout, SKU and supplier lookup,
 * document numberings, purchase documents, stock reports and stock movements. A method that
 * returns a Resource already holds the call's outcome when it returns, so it waits for the call to
 * finish. A method that returns ResultLiveData or PagedLiveData returns at once and is filled in
 * later.
 */
package com.torvifen.warehouse.repository.api;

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

import java.util.List;

/**
 * The remote API as the repository uses it: calls return a Resource, or live data that fills in
 * when the call completes.
 */
public interface ApiRepository {
    Resource<Token> login(Credentials credentials);

    ResultLiveData<UserProfile> getUserProfile();

    /**
     * The bearer token is passed in explicitly; NavigationViewModel hands over the stored
     * account's token here before clearing the session.
     */
    Resource<Void> logout(String bearerToken);

    /**
     * idSalesPoint is a boxed Long here and may be null, while getSkus and searchSkus take a
     * primitive long and cannot be given null.
     */
    Resource<Sku> getSku(String barcode, Long idSalesPoint);

    PagedLiveData<Sku> findSku(String searchText, Long idSalesPoint);

    PagedLiveData<Supplier> findSupplier(String searchText, Long idSalesPoint);

    ResultLiveData<Paged<DocumentNumbering>> getDocumentNumberings(Long idSalesPoint);

    /**
     * year is boxed, so callers may pass null.
     */
    Resource<DocumentNumberingPeriod> getDocumentNumberingPeriod(Long idSalesPoint, String idNumbering, Integer year);

    Resource<Paged<Sku>> getSkus(List<String> barcodes, long idSalesPoint);

    Resource<Paged<Sku>> searchSkus(List<String> ids, long idSalesPoint);

    Resource<Id> createPurchaseDocument(Long number, String idNumbering, String supplierReferenceNumber, Long idSalesPoint, Long idUser, String idSupplier, String note, List<PurchaseDocumentItem> items);

    Resource<Paged<StocksReport>> getStocks(Long idSalesPoint);

    Resource<Paged<StocksReport>> getStocksReport(Long idSalesPoint, List<String> skuIds);

    Resource<Paged<StocksReport>> searchStocksReport(Long idSalesPoint, List<String> barcodes);

    /**
     * Void means a success carries no data; callers only check whether it succeeded or read its
     * error.
     */
    Resource<Void> createStockMovements(Long idSalesPoint, List<StockMovement> movements);
}
