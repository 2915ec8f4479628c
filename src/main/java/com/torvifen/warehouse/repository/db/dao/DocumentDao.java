/*
 * Lists the data-access calls the repository relies on, grouped into purchases, unloads, loads and
 * stocks. Header lists come back as LiveData, while single rows and item lists come back directly.
 * Each header insert returns a long that DocumentRepositoryImpl uses as the header id.
 */
package com.torvifen.warehouse.repository.db.dao;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.model.db.Load;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.repository.model.db.LoadItem;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.PurchaseItem;
import com.torvifen.warehouse.repository.model.db.Stock;
import com.torvifen.warehouse.repository.model.db.Unload;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.repository.model.db.UnloadItem;

import java.util.List;

public interface DocumentDao {

    LiveData<List<PurchaseHeader>> findPurchaseHeaders(Long userId, Long salesPointId);

    Purchase findPurchase(long headerId);

    /**
     * Called by getLastNumber, which treats a null result as 0. The headerId is passed along with
     * the numbering id, the user and the sales point.
     */
    Long findLastNumber(String idDocumentNumbering, Long headerId, Long userId, Long salesPointId);

    /**
     * Feeds renumberPurchases, which hands out numbers in the order of this list.
     */
    List<PurchaseHeader> findPurchaseHeadersToRenumber(String idDocumentNumbering, Long userId, Long salesPointId);

    PurchaseHeader findPurchaseHeader(long id);

    /**
     * Returns a primitive long that the save method boxes and returns as the header id.
     */
    long insertPurchaseHeader(PurchaseHeader header);

    void updatePurchaseHeader(PurchaseHeader header);

    void updatePurchaseHeaders(List<PurchaseHeader> headers);

    /**
     * savePurchase uses this to find the items to delete before it inserts the new set, and it
     * handles a null or empty result.
     */
    List<PurchaseItem> findPurchaseItems(Long headerId);

    void insertPurchaseItems(List<PurchaseItem> items);

    void deletePurchaseItems(List<PurchaseItem> items);

    LiveData<List<UnloadHeader>> findUnloadHeaders(Long userId, Long salesPointId);

    Unload findUnload(long headerId);

    long insertUnloadHeader(UnloadHeader header);

    void updateUnloadHeader(UnloadHeader header);

    UnloadHeader findUnloadHeader(long id);

    List<UnloadItem> findUnloadItems(Long headerId);

    void insertUnloadItems(List<UnloadItem> items);

    void deleteUnloadItems(List<UnloadItem> items);

    LiveData<List<LoadHeader>> findLoadHeaders(Long userId, Long salesPointId);

    Load findLoad(long headerId);

    long insertLoadHeader(LoadHeader header);

    void updateLoadHeader(LoadHeader header);

    LoadHeader findLoadHeader(long id);

    List<LoadItem> findLoadItems(Long headerId);

    void insertLoadItems(List<LoadItem> items);

    void deleteLoadItems(List<LoadItem> items);

    List<Stock> findStocks(Long userId, Long salesPointId);

    /**
     * The repository's updateStocks calls this, and the repository has no separate update call for
     * stock rows.
     */
    void insertStocks(List<Stock> items);

    void deleteStocks(Long userId, Long salesPointId);

}
