/*
 * Implements DocumentRepository on top of AppDatabase and the DocumentDao it hands out, and most
 * calls go straight to a single DAO method. The three save methods carry the real logic. Inside a
 * database transaction they give new headers a creation date, set the header's item count and
 * insert the header, then exchange the stored items for the given ones, linking each to the
 * returned header id. Purchases also get sequential numbering through getLastNumber and
 * renumberPurchases.
 */
package com.torvifen.warehouse.repository.db;

import android.arch.lifecycle.LiveData;

import com.torvifen.warehouse.repository.db.dao.DocumentDao;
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

import java.util.Date;
import java.util.List;

public class DocumentRepositoryImpl implements DocumentRepository {

    /**
     * The DAO is obtained once from database.warehouseDao(), and every read and write goes through
     * it. The database itself is kept only to begin and end transactions.
     */
    private final DocumentDao dao;
    private final AppDatabase database;

    public DocumentRepositoryImpl(AppDatabase database) {
        this.dao = database.warehouseDao();
        this.database = database;
    }

    @Override
    public LiveData<List<PurchaseHeader>> getPurchaseHeaders(Long userId, Long salesPointId) {
        return this.dao.findPurchaseHeaders(userId, salesPointId);
    }

    @Override
    public Purchase getPurchase(long headerId) {
        return this.dao.findPurchase(headerId);
    }

    @Override
    public Long savePurchase(Purchase purchase) {
        // The transaction calls come in a fixed order: begin before any write, success only after
        // every write succeeded, end always in finally. This keeps header and items in one unit, so
        // an exception anywhere leaves no half-saved document.
        this.database.beginTransaction();
        try {
            Long headerId;
            PurchaseHeader header = purchase.header;
            // A null id marks a header that is not yet stored, so only new documents get a
            // createdAt. An existing header keeps its original timestamp.
            if (header.id == null)
                header.createdAt = new Date();
            // The count mirrors the list being saved, so a null list and an empty list both store
            // 0, and three items give numberOfItems 3.
            header.numberOfItems = purchase.items != null ? purchase.items.size() : Long.valueOf(0);
            // The id returned by this insert is used below to look up the old items and to link
            // the new ones, and it is also what the method returns.
            headerId = this.dao.insertPurchaseHeader(header);

            // The stored items of this header are replaced by the new ones
            List<PurchaseItem> currentItems = this.dao.findPurchaseItems(headerId);
            // A null or empty list skips the DAO call, so no delete is issued with nothing in it.
            if (currentItems != null && currentItems.size() > 0)
                this.dao.deletePurchaseItems(currentItems);
            if (purchase.items != null && purchase.items.size() > 0) {
                // Each item is pointed at the header id before insertion, so items built before
                // the header had an id still end up attached to it.
                for (PurchaseItem item : purchase.items)
                    item.headerId = headerId;
                this.dao.insertPurchaseItems(purchase.items);
            }
            this.database.setTransactionSuccessful();
            return headerId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updatePurchaseHeader(PurchaseHeader header) {
        this.dao.updatePurchaseHeader(header);
    }

    @Override
    public PurchaseHeader getPurchaseHeader(long headerId) {
        return this.dao.findPurchaseHeader(headerId);
    }

    @Override
    public void renumberPurchases(String idDocumentNumbering, Long lastNumber, Long userId, Long salesPointId) {
        // The headers come back in whatever order the DAO query yields, and that order decides
        // which number each one gets.
        List<PurchaseHeader> headers = this.dao.findPurchaseHeadersToRenumber(idDocumentNumbering, userId, salesPointId);
        if (headers != null && headers.size() > 0) {
            // Numbers continue from lastNumber in list order, so with lastNumber 41 and three
            // headers they become 42, 43 and 44. lastNumber must not be null, because it is
            // unboxed for the addition. A null or empty result leaves every header untouched.
            int i = 1;
            for (PurchaseHeader header : headers)
                header.number = lastNumber + i++;
            // All changed headers are written in one DAO call after the loop, not one update per
            // header.
            this.dao.updatePurchaseHeaders(headers);
        }
    }

    @Override
    public Long getLastNumber(String idDocumentNumbering, Long headerId, Long userId, Long salesPointId) {
        Long r = this.dao.findLastNumber(idDocumentNumbering, headerId, userId, salesPointId);
        // A null from the DAO becomes 0, so a caller that adds 1 starts numbering at 1.
        return r != null ? r : 0l;
    }

    @Override
    public LiveData<List<UnloadHeader>> getUnloadHeaders(Long userId, Long salesPointId) {
        return this.dao.findUnloadHeaders(userId, salesPointId);
    }

    @Override
    public Unload getUnload(long headerId) {
        return this.dao.findUnload(headerId);
    }

    @Override
    public Long saveUnload(Unload unload) {
        // Same transaction sequence as savePurchase: begin, success after the writes, end always.
        this.database.beginTransaction();
        try {
            Long headerId;
            UnloadHeader header = unload.header;
            // As in savePurchase, only a header with a null id gets a fresh createdAt.
            if (header.id == null)
                header.createdAt = new Date();
            // Unload headers keep their item count in numberOfMovements, and a null item list
            // stores 0.
            header.numberOfMovements = unload.items != null ? unload.items.size() : Long.valueOf(0);
            headerId = this.dao.insertUnloadHeader(header);

            // The stored items of this header are replaced by the new ones
            List<UnloadItem> currentItems = this.dao.findUnloadItems(headerId);
            if (currentItems != null && currentItems.size() > 0)
                this.dao.deleteUnloadItems(currentItems);
            if (unload.items != null && unload.items.size() > 0) {
                // Items are linked only here, after the header insert, because that insert is what
                // supplies the header id.
                for (UnloadItem item : unload.items)
                    item.headerId = headerId;
                this.dao.insertUnloadItems(unload.items);
            }
            this.database.setTransactionSuccessful();
            return headerId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateUnloadHeader(UnloadHeader header) {
        this.dao.updateUnloadHeader(header);
    }

    @Override
    public UnloadHeader getUnloadHeader(long headerId) {
        return this.dao.findUnloadHeader(headerId);
    }

    @Override
    public LiveData<List<LoadHeader>> getLoadHeaders(Long userId, Long salesPointId) {
        return this.dao.findLoadHeaders(userId, salesPointId);
    }

    @Override
    public Load getLoad(long headerId) {
        return this.dao.findLoad(headerId);
    }

    @Override
    public Long saveLoad(Load load) {
        // Same transaction sequence as savePurchase: begin, success after the writes, end always.
        this.database.beginTransaction();
        try {
            Long headerId;
            LoadHeader header = load.header;
            // Load headers follow the same rule: createdAt is set only while id is null.
            if (header.id == null)
                header.createdAt = new Date();
            // numberOfMovements counts the load items, with 0 for a null list.
            header.numberOfMovements = load.items != null ? load.items.size() : Long.valueOf(0);
            headerId = this.dao.insertLoadHeader(header);

            // The stored items of this header are replaced by the new ones
            List<LoadItem> currentItems = this.dao.findLoadItems(headerId);
            if (currentItems != null && currentItems.size() > 0)
                this.dao.deleteLoadItems(currentItems);
            if (load.items != null && load.items.size() > 0) {
                for (LoadItem item : load.items)
                    item.headerId = headerId;
                this.dao.insertLoadItems(load.items);
            }
            this.database.setTransactionSuccessful();
            return headerId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateLoadHeader(LoadHeader header) {
        this.dao.updateLoadHeader(header);
    }

    @Override
    public LoadHeader getLoadHeader(long headerId) {
        return this.dao.findLoadHeader(headerId);
    }

    @Override
    public List<Stock> getStocks(Long userId, Long salesPointId) {
        return this.dao.findStocks(userId, salesPointId);
    }

    @Override
    public void updateStocks(List<Stock> stocks) {
        // Stocks are written through the DAO's insert call, and updateStocks adds no logic of its
        // own.
        this.dao.insertStocks(stocks);
    }

    @Override
    public void deleteStocks(Long userId, Long salesPointId) {
        this.dao.deleteStocks(userId, salesPointId);
    }

}
