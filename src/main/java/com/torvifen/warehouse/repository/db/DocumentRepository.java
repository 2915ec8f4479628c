/*
 * Declares the storage contract for three kinds of warehouse document, purchases, unloads and
 * loads, plus stock rows, each scoped by a user id and a sales point id. Every document kind has
 * the same set of calls: an observable header list, a full document by header id, a save that
 * returns the header id, a header update and a header lookup.
 */
package com.torvifen.warehouse.repository.db;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.model.db.Load;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.Stock;
import com.torvifen.warehouse.repository.model.db.Unload;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;

import java.util.List;

public interface DocumentRepository {

    LiveData<List<PurchaseHeader>> getPurchaseHeaders(Long userId, Long salesPointId);

    Purchase getPurchase(long headerId);

    /**
     * Returns the id under which the header was stored. DocumentRepositoryImpl writes the header
     * and its items in one transaction.
     */
    Long savePurchase(Purchase purchase);

    void updatePurchaseHeader(PurchaseHeader header);

    PurchaseHeader getPurchaseHeader(long headerId);

    void renumberPurchases(String idDocumentNumbering, Long lastNumber, Long userId, Long salesPointId);

    /**
     * DocumentRepositoryImpl turns a missing number into 0, so the result is never null there.
     */
    Long getLastNumber(String idDocumentNumbering, Long headerId, Long userId, Long salesPointId);

    LiveData<List<UnloadHeader>> getUnloadHeaders(Long userId, Long salesPointId);

    Unload getUnload(long headerId);

    Long saveUnload(Unload unload);

    void updateUnloadHeader(UnloadHeader header);

    UnloadHeader getUnloadHeader(long headerId);

    LiveData<List<LoadHeader>> getLoadHeaders(Long userId, Long salesPointId);

    Load getLoad(long headerId);

    Long saveLoad(Load load);

    void updateLoadHeader(LoadHeader header);

    LoadHeader getLoadHeader(long headerId);

    List<Stock> getStocks(Long userId, Long salesPointId);

    void updateStocks(List<Stock> stocks);

    void deleteStocks(Long userId, Long salesPointId);

}
