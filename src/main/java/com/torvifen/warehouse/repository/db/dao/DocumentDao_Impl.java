/*
 * Stores and reads warehouse documents in a Room database. Purchase, unload and load documents
 * each have a header table (purchase_h, unload_h, load_h) and an item table (purchase_i, unload_i,
 * load_i) linked by header_id, plus a stocks table filtered by user and sales point. The
 * constructor builds one insertion, deletion or update adapter per table, and write methods run
 * these adapters inside a transaction, so each call either commits all its rows or rolls them
 * back. Read methods acquire pooled queries, bind their arguments and copy cursor rows into model
 * objects, converting dates, movement types, string lists and booleans on the way. findPurchase,
 * findUnload and findLoad read a header and then fill its item list through a private attach
 * helper inside one transaction, while the three LiveData header lists rerun their query whenever
 * the invalidation tracker reports a change to their table.
 */
package com.torvifen.warehouse.repository.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.torvifen.warehouse.repository.db.converters.Converters;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements DocumentDao on top of one RoomDatabase. Every adapter and shared statement is created
 * once in the constructor and reused by each later call, so an instance stays tied to the database
 * it was built with. Adapters keep no per-call state beyond the statement they acquire and release
 * during a single operation.
 */
public class DocumentDao_Impl implements DocumentDao {
    /**
     * Shared by every method: it opens and ends transactions, runs cursor queries, and supplies
     * the invalidation tracker that the LiveData readers register with.
     */
    private final RoomDatabase database;
    /**
     * Insertion adapters, one per table. Each holds an INSERT OR REPLACE statement and the bind
     * code that maps one model object onto its placeholders in column order.
     */
    private final EntityInsertionAdapter<PurchaseHeader> purchaseHeaderInsertion;
    private final EntityInsertionAdapter<PurchaseItem> purchaseItemInsertion;
    private final EntityInsertionAdapter<UnloadHeader> unloadHeaderInsertion;
    private final EntityInsertionAdapter<UnloadItem> unloadItemInsertion;
    private final EntityInsertionAdapter<LoadHeader> loadHeaderInsertion;
    private final EntityInsertionAdapter<LoadItem> loadItemInsertion;
    private final EntityInsertionAdapter<Stock> stockInsertion;
    /**
     * Deletion adapters bind only the entity's id, so the other fields of the object passed in
     * play no part in choosing which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<PurchaseItem> purchaseItemDeletion;
    private final EntityDeletionOrUpdateAdapter<PurchaseHeader> purchaseHeaderDeletion;
    private final EntityDeletionOrUpdateAdapter<UnloadItem> unloadItemDeletion;
    private final EntityDeletionOrUpdateAdapter<UnloadHeader> unloadHeaderDeletion;
    private final EntityDeletionOrUpdateAdapter<LoadItem> loadItemDeletion;
    private final EntityDeletionOrUpdateAdapter<LoadHeader> loadHeaderDeletion;
    /**
     * The only update adapter here; it rewrites every column of a purchase_h row and is driven by
     * updatePurchaseHeaders.
     */
    private final EntityDeletionOrUpdateAdapter<PurchaseHeader> purchaseHeaderUpdate;
    /**
     * Reusable DELETE statement for stocks. Unlike the adapters it binds no entity, only the two
     * raw arguments that deleteStocks supplies on each call.
     */
    private final SharedSQLiteStatement deleteStocksStatement;

    /**
     * Builds every adapter against the same database. Each one supplies its SQL through
     * createQuery and, for entity adapters, a bind step; no SQL is run here.
     */
    public DocumentDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // Placeholder positions 1 to 12 follow the column list in createQuery, so adding or moving
        // a column means changing the SQL string, every bind index below, and the matching column
        // reads in the find methods together.
        this.purchaseHeaderInsertion = new EntityInsertionAdapter<PurchaseHeader>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides with an existing one on a unique or primary
                // key is removed and the new row written in its place, so inserting a header whose
                // key already exists overwrites all twelve columns instead of failing.
                return "INSERT OR REPLACE INTO `purchase_h`(`id`,`user_id`,`sales_point_id`,`created_at`,`number`,`numbering_id`,`prefix`,`suffix`,`supplier_id`,`supplier_name`,`note`,`number_of_items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseHeader value) {
                // Each wrapper field gets an explicit bindNull branch, because passing a null Long
                // straight to bindLong would throw a NullPointerException when it is unboxed.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }

                if (value.salesPointId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.salesPointId);
                }

                // Converters.fromDate turns the Date into a Long before binding; whenever that
                // conversion yields null, the column is stored as SQL NULL rather than a number.
                Long _tmp = Converters.fromDate(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                if (value.number == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.number);
                }

                // numberingId, prefix, suffix, supplierId, supplierName and note are text columns.
                // The readers take them back with getString, which returns null for a NULL column,
                // so a null string round-trips without extra checks.
                if (value.numberingId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.numberingId);
                }

                if (value.prefix == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.prefix);
                }

                if (value.suffix == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.suffix);
                }

                if (value.supplierId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.supplierId);
                }

                if (value.supplierName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.supplierName);
                }

                if (value.note == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.note);
                }

                if (value.numberOfItems == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.numberOfItems);
                }

            }
        };
        // Purchase items carry more catalogue fields than unload or load items, fifteen columns in
        // all, including tags, suppliers and a cost.
        this.purchaseItemInsertion = new EntityInsertionAdapter<PurchaseItem>(__db) {
            @Override
            public String createQuery() {
                // The note column here is named scanNote, while unload_i, load_i and stocks use
                // scan_note. findPurchaseItems and attachPurchaseItems look up the same scanNote
                // name, so renaming it means touching this SQL and both readers at once.
                return "INSERT OR REPLACE INTO `purchase_i`(`id`,`header_id`,`barcode`,`id_sku`,`id_category`,`id_item`,`id_department`,`id_tax`,`scanNote`,`description`,`barcodes`,`tags`,`suppliers`,`quantity`,`cost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.headerId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.headerId);
                }

                if (value.barcode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.barcode);
                }

                if (value.idSku == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.idSku);
                }

                if (value.idCategory == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.idCategory);
                }

                if (value.idItem == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.idItem);
                }

                if (value.idDepartment == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.idDepartment);
                }

                if (value.idTax == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.idTax);
                }

                if (value.scanNote == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.scanNote);
                }

                if (value.description == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.description);
                }

                // barcodes, tags and suppliers are each collapsed into one string by
                // Converters.fromStringList and read back with toStringList, so the stored format
                // is whatever that pair agrees on; a null string from the converter is stored as
                // NULL.
                String _tmp = Converters.fromStringList(value.barcodes);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }

                String _tmp_1 = Converters.fromStringList(value.tags);
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_1);
                }

                String _tmp_2 = Converters.fromStringList(value.suppliers);
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_2);
                }

                if (value.quantity == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.quantity);
                }

                // cost is the only floating-point column among the item tables; it is bound with
                // bindDouble here and read back with getDouble.
                if (value.cost == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.cost);
                }

            }
        };
        // unload_h holds six columns. load_h below has the same layout, and the two adapters
        // differ only in which movement-type converter they call.
        this.unloadHeaderInsertion = new EntityInsertionAdapter<UnloadHeader>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `unload_h`(`id`,`user_id`,`sales_point_id`,`created_at`,`movement_type`,`number_of_movements`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnloadHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }

                if (value.salesPointId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.salesPointId);
                }

                Long _tmp = Converters.fromDate(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                // The movement type is stored as the Integer produced by
                // Converters.fromUnloadMovementType. The readers decode it with
                // toUnloadMovementType, so the two conversions must stay in step for rows written
                // earlier to decode to the same type.
                Integer _tmp_1 = Converters.fromUnloadMovementType(value.movementType);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }

                if (value.numberOfMovements == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.numberOfMovements);
                }

            }
        };
        // Unload items point at their header through header_id; attachUnloadItems groups rows by
        // that column when findUnload assembles a document.
        this.unloadItemInsertion = new EntityInsertionAdapter<UnloadItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `unload_i`(`id`,`header_id`,`barcode`,`id_sku`,`stock_status_id`,`warehouse_enabled`,`scan_note`,`description`,`barcodes`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnloadItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.headerId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.headerId);
                }

                if (value.barcode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.barcode);
                }

                if (value.idSku == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.idSku);
                }

                if (value.stockStatusId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stockStatusId);
                }

                // Booleans are stored as integers: true becomes 1, false becomes 0 and null
                // becomes NULL. The readers reverse this with a non-zero test, so a stored 1 reads
                // back as true and a stored 0 as false.
                Integer _tmp;
                if (value.warehouseEnabled == null) {
                    _tmp = null;
                } else {
                    _tmp = value.warehouseEnabled ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }

                if (value.scanNote == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.scanNote);
                }

                if (value.description == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.description);
                }

                // The barcode list uses the same string conversion as the purchase items, bound at
                // position 9 because this table has fewer columns before it.
                String _tmp_1 = Converters.fromStringList(value.barcodes);
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }

                if (value.quantity == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.quantity);
                }

            }
        };
        // Same column layout as unload_h, written to load_h; only the converter at position 5
        // differs.
        this.loadHeaderInsertion = new EntityInsertionAdapter<LoadHeader>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `load_h`(`id`,`user_id`,`sales_point_id`,`created_at`,`movement_type`,`number_of_movements`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }

                if (value.salesPointId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.salesPointId);
                }

                Long _tmp = Converters.fromDate(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                // Uses fromLoadMovementType; findLoadHeaders, findLoad and findLoadHeader decode
                // position 5 with toLoadMovementType, so both sides have to keep matching.
                Integer _tmp_1 = Converters.fromLoadMovementType(value.movementType);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }

                if (value.numberOfMovements == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.numberOfMovements);
                }

            }
        };
        // Same ten columns as unload_i, written to load_i, with the same boolean and list
        // encoding.
        this.loadItemInsertion = new EntityInsertionAdapter<LoadItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `load_i`(`id`,`header_id`,`barcode`,`id_sku`,`stock_status_id`,`warehouse_enabled`,`scan_note`,`description`,`barcodes`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.headerId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.headerId);
                }

                if (value.barcode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.barcode);
                }

                if (value.idSku == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.idSku);
                }

                if (value.stockStatusId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stockStatusId);
                }

                Integer _tmp;
                if (value.warehouseEnabled == null) {
                    _tmp = null;
                } else {
                    _tmp = value.warehouseEnabled ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }

                if (value.scanNote == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.scanNote);
                }

                if (value.description == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.description);
                }

                String _tmp_1 = Converters.fromStringList(value.barcodes);
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }

                if (value.quantity == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.quantity);
                }

            }
        };
        // Stock rows have no header; they are grouped by user_id and sales_point_id instead, which
        // is the filter findStocks and deleteStocks both use.
        this.stockInsertion = new EntityInsertionAdapter<Stock>(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders: the unload and load item columns without header_id, plus
                // user_id and sales_point_id at positions 2 and 3.
                return "INSERT OR REPLACE INTO `stocks`(`id`,`user_id`,`sales_point_id`,`barcode`,`id_sku`,`stock_status_id`,`warehouse_enabled`,`scan_note`,`description`,`barcodes`,`quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stock value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }

                if (value.salesPointId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.salesPointId);
                }

                if (value.barcode == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.barcode);
                }

                if (value.idSku == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.idSku);
                }

                if (value.stockStatusId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.stockStatusId);
                }

                // Every position after sales_point_id sits one higher than in the item tables, so
                // warehouse_enabled is bound at 7 here instead of 6.
                Integer _tmp;
                if (value.warehouseEnabled == null) {
                    _tmp = null;
                } else {
                    _tmp = value.warehouseEnabled ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }

                if (value.scanNote == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.scanNote);
                }

                if (value.description == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.description);
                }

                String _tmp_1 = Converters.fromStringList(value.barcodes);
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_1);
                }

                if (value.quantity == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.quantity);
                }

            }
        };
        // Deletes by id only. A null id binds NULL, and because id = NULL is never true in SQL,
        // such an entity deletes nothing and raises no error.
        this.purchaseItemDeletion = new EntityDeletionOrUpdateAdapter<PurchaseItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `purchase_i` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        // The header deletion adapters for purchase_h, unload_h and load_h follow the same id-only
        // pattern as the item ones, each bound from value.id at position 1.
        this.purchaseHeaderDeletion = new EntityDeletionOrUpdateAdapter<PurchaseHeader>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `purchase_h` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        this.unloadItemDeletion = new EntityDeletionOrUpdateAdapter<UnloadItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `unload_i` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnloadItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        this.unloadHeaderDeletion = new EntityDeletionOrUpdateAdapter<UnloadHeader>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `unload_h` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnloadHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        this.loadItemDeletion = new EntityDeletionOrUpdateAdapter<LoadItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `load_i` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        this.loadHeaderDeletion = new EntityDeletionOrUpdateAdapter<LoadHeader>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `load_h` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

            }
        };
        // UPDATE OR ABORT: if the new values break a constraint, the statement is abandoned and an
        // exception is raised, which in turn makes updatePurchaseHeaders roll back its
        // transaction.
        this.purchaseHeaderUpdate = new EntityDeletionOrUpdateAdapter<PurchaseHeader>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: 1 to 12 carry the new column values and 13 selects the
                // row. Both id slots are bound from the same value.id, so this adapter can change
                // every column except which row it targets, and a header whose id matches no row
                // updates nothing.
                return "UPDATE OR ABORT `purchase_h` SET `id` = ?,`user_id` = ?,`sales_point_id` = ?,`created_at` = ?,`number` = ?,`numbering_id` = ?,`prefix` = ?,`suffix` = ?,`supplier_id` = ?,`supplier_name` = ?,`note` = ?,`number_of_items` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseHeader value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }

                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }

                if (value.salesPointId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.salesPointId);
                }

                Long _tmp = Converters.fromDate(value.createdAt);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }

                if (value.number == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.number);
                }

                if (value.numberingId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.numberingId);
                }

                if (value.prefix == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.prefix);
                }

                if (value.suffix == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.suffix);
                }

                if (value.supplierId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.supplierId);
                }

                if (value.supplierName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.supplierName);
                }

                if (value.note == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.note);
                }

                if (value.numberOfItems == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.numberOfItems);
                }

                // Position 13 feeds the WHERE clause; a null id binds NULL there, which matches no
                // row.
                if (value.id == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.id);
                }

            }
        };
        // A SharedSQLiteStatement compiles its query once and hands the same statement to one
        // caller at a time, so deleteStocks has to release it after every use.
        this.deleteStocksStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL argument makes its comparison unknown rather than true, so a call with a
                // null userId or salesPointId removes no rows.
                String _query = "DELETE FROM stocks WHERE (user_id = ? AND sales_point_id = ?)";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one purchase header in its own transaction and returns the row id that
     * insertAndReturnId reports for the written row.
     */
    @Override
    public long insertPurchaseHeader(final PurchaseHeader purchaseHeader) {
        // setTransactionSuccessful is reached only when the insert did not throw; endTransaction
        // in finally then commits, or rolls back if the flag was never set, so an exception leaves
        // purchase_h unchanged.
        this.database.beginTransaction();
        // Declared before try so the value survives the finally block and is returned only after
        // the transaction has ended.
        long rowId;
        try {
            rowId = this.purchaseHeaderInsertion.insertAndReturnId(purchaseHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * All items go in through one transaction: if any insert throws, endTransaction rolls back the
     * ones already written from the same list, so no partial list remains. An empty list still
     * opens and commits a transaction but writes nothing.
     */
    @Override
    public void insertPurchaseItems(final List<PurchaseItem> purchaseItems) {
        this.database.beginTransaction();
        try {
            this.purchaseItemInsertion.insert(purchaseItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Works like insertPurchaseHeader on unload_h; the row id is returned only after the insert
     * has been committed.
     */
    @Override
    public long insertUnloadHeader(final UnloadHeader unloadHeader) {
        this.database.beginTransaction();
        long rowId;
        try {
            rowId = this.unloadHeaderInsertion.insertAndReturnId(unloadHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Writes the whole list to unload_i in one transaction; a failure on any element discards the
     * earlier ones as well.
     */
    @Override
    public void insertUnloadItems(final List<UnloadItem> unloadItems) {
        this.database.beginTransaction();
        try {
            this.unloadItemInsertion.insert(unloadItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Counterpart of insertUnloadHeader for load_h, with the same commit-or-roll-back behaviour
     * and the same returned row id.
     */
    @Override
    public long insertLoadHeader(final LoadHeader loadHeader) {
        this.database.beginTransaction();
        long rowId;
        try {
            rowId = this.loadHeaderInsertion.insertAndReturnId(loadHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Inserts load items as one unit; with OR REPLACE, an item that collides with a stored row on
     * a key overwrites that row instead of being added beside it.
     */
    @Override
    public void insertLoadItems(final List<LoadItem> loadItems) {
        this.database.beginTransaction();
        try {
            this.loadItemInsertion.insert(loadItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts stock rows in one transaction. It never removes rows it does not collide with, so
     * stock already stored for the same user and sales point stays in place; deleteStocks is the
     * method in this class that clears those rows.
     */
    @Override
    public void insertStocks(final List<Stock> stocks) {
        this.database.beginTransaction();
        try {
            this.stockInsertion.insert(stocks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each given item by id inside one transaction. handleMultiple runs the DELETE once
     * per element, and an id that matches no row is passed over without failing the call.
     */
    @Override
    public void deletePurchaseItems(final List<PurchaseItem> purchaseItems) {
        this.database.beginTransaction();
        try {
            this.purchaseItemDeletion.handleMultiple(purchaseItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updatePurchaseHeader(final PurchaseHeader purchaseHeader) {
        this.database.beginTransaction();
        try {
            this.purchaseHeaderDeletion.handle(purchaseHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same per-element delete as deletePurchaseItems, against unload_i, with every removal
     * committed or rolled back together.
     */
    @Override
    public void deleteUnloadItems(final List<UnloadItem> unloadItems) {
        this.database.beginTransaction();
        try {
            this.unloadItemDeletion.handleMultiple(unloadItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateUnloadHeader(final UnloadHeader unloadHeader) {
        this.database.beginTransaction();
        try {
            this.unloadHeaderDeletion.handle(unloadHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same per-element delete against load_i; an exception from any element rolls back the
     * deletions already made in this call.
     */
    @Override
    public void deleteLoadItems(final List<LoadItem> loadItems) {
        this.database.beginTransaction();
        try {
            this.loadItemDeletion.handleMultiple(loadItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateLoadHeader(final LoadHeader loadHeader) {
        this.database.beginTransaction();
        try {
            this.loadHeaderDeletion.handle(loadHeader);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Applies the update adapter to every header in one transaction. An ABORT on any element
     * throws out of handleMultiple, and endTransaction then rolls back the headers already
     * updated, so the list is saved entirely or not at all.
     */
    @Override
    public void updatePurchaseHeaders(final List<PurchaseHeader> purchaseHeaders) {
        this.database.beginTransaction();
        try {
            this.purchaseHeaderUpdate.handleMultiple(purchaseHeaders);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every stock row of one user at one sales point. The shared statement is acquired
     * before the transaction begins and bound inside it; fresh values are bound on each call
     * because the same compiled statement serves later calls.
     */
    @Override
    public void deleteStocks(final Long userId, final Long salesPointId) {
        final SupportSQLiteStatement _stmt = this.deleteStocksStatement.acquire();
        this.database.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindLong(1, userId);
            }
            if (salesPointId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindLong(2, salesPointId);
            }
            // executeUpdateDelete returns the number of rows removed, which this method does not
            // pass on.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement goes back to the shared slot
            // only after the delete is committed or rolled back, and it is released even when
            // binding or execution throws.
            this.database.endTransaction();
            this.deleteStocksStatement.release(_stmt);
        }
    }

    /**
     * Returns a LiveData list of purchase headers for one user and sales point. The query is
     * acquired and bound once, at call time, and every recompute reruns that same bound query, so
     * other arguments need a new call. A null argument yields an empty list, since user_id = NULL
     * never matches.
     */
    @Override
    public LiveData<List<PurchaseHeader>> findPurchaseHeaders(final Long userId, final Long salesPointId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_h WHERE user_id = ? AND sales_point_id = ?", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        // ComputableLiveData calls compute on a background executor when the LiveData becomes
        // active and again after each invalidate, then posts the returned list to the observers.
        return new ComputableLiveData() {
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return queryPurchaseHeaders();
            }

            // Registers a table observer on first run so the query is repeated when purchase_h changes.
            protected List<PurchaseHeader> queryPurchaseHeaders() {
                // The observer is created only on the first compute and reused afterwards. The
                // tracker holds it through a weak reference, so keeping it in this field is what
                // stops it from being collected while the LiveData is alive.
                if (observer == null) {
                    observer =
                            new InvalidationTracker.Observer("purchase_h") {
                                @Override
                                public void onInvalidated(
                                        Set<String> tables) {
                                    // Called once the invalidation tracker notices a write to
                                    // purchase_h, such as one through insertPurchaseHeader or
                                    // updatePurchaseHeaders; it marks the data stale so the next
                                    // compute reads the table again.
                                    invalidate();
                                }
                            };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                // The query runs outside any transaction, so each compute sees the table as it
                // stands at that moment.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are resolved by name; getColumnIndexOrThrow throws an
                    // IllegalArgumentException if the result lacks one of these columns, which
                    // surfaces a schema mismatch on the first read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                    final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
                    final int _cursorIndexOfNumberingId = _cursor.getColumnIndexOrThrow(
                            "numbering_id");
                    final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
                    final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
                    final int _cursorIndexOfSupplierId = _cursor.getColumnIndexOrThrow("supplier_id");
                    final int _cursorIndexOfSupplierName = _cursor.getColumnIndexOrThrow("supplier_name");
                    final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
                    final int _cursorIndexOfNumberOfItems = _cursor.getColumnIndexOrThrow(
                            "number_of_items");
                    // Presized to the cursor's row count, then filled with one header per row in
                    // cursor order; the SQL has no ORDER BY, so the order is whatever SQLite
                    // returns.
                    final List<PurchaseHeader> _result = new ArrayList<PurchaseHeader>(
                            _cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PurchaseHeader _item;
                        _item = new PurchaseHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _item.salesPointId = null;
                        } else {
                            _item.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        // created_at is read into a Long first so a NULL column stays null before
                        // Converters.toDate turns it back into a Date.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.createdAt = Converters.toDate(_tmp);
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _item.number = null;
                        } else {
                            _item.number = _cursor.getLong(_cursorIndexOfNumber);
                        }
                        // Text columns need no isNull test because getString already returns null
                        // for a NULL column.
                        _item.numberingId = _cursor.getString(_cursorIndexOfNumberingId);
                        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                        _item.suffix = _cursor.getString(_cursorIndexOfSuffix);
                        _item.supplierId = _cursor.getString(_cursorIndexOfSupplierId);
                        _item.supplierName = _cursor.getString(_cursorIndexOfSupplierName);
                        _item.note = _cursor.getString(_cursorIndexOfNote);
                        if (_cursor.isNull(_cursorIndexOfNumberOfItems)) {
                            _item.numberOfItems = null;
                        } else {
                            _item.numberOfItems = _cursor.getLong(_cursorIndexOfNumberOfItems);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the bound query has to survive for later
                    // recomputes and is released in finalize.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when this object is garbage-collected, since until
            // then any recompute may still run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads one purchase document, its header plus its items, inside a single transaction so both
     * reads see the same committed state. Returns null when no purchase_h row has the given id.
     */
    @Override
    public Purchase findPurchase(long headerId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_h WHERE id = ?", 1);
        _statement.bindLong(1, headerId);
        // The query is acquired and bound before the transaction opens; binding touches no table,
        // so only the reads need to be inside it.
        database.beginTransaction();
        try {
            Cursor _cursor = database.query(_statement);
            try {
                // Maps each header id to the item list that attachPurchaseItems will fill. It
                // holds at most one entry here, since only the first cursor row is examined.
                final ArrayMap<Long, ArrayList<PurchaseItem>> _collectionItems =
                        new ArrayMap<Long, ArrayList<PurchaseItem>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
                final int _cursorIndexOfNumberingId = _cursor.getColumnIndexOrThrow(
                        "numbering_id");
                final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
                final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
                final int _cursorIndexOfSupplierId = _cursor.getColumnIndexOrThrow("supplier_id");
                final int _cursorIndexOfSupplierName = _cursor.getColumnIndexOrThrow("supplier_name");
                final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
                final int _cursorIndexOfNumberOfItems = _cursor.getColumnIndexOrThrow(
                        "number_of_items");
                final Purchase _result;
                // Only the first row is read. When moveToFirst returns false no header matched,
                // the result is null and the map stays empty.
                if (_cursor.moveToFirst()) {
                    final PurchaseHeader _tmpHeader;
                    // The header object is left null only if every one of the twelve columns is
                    // NULL; a row with any non-null column produces a PurchaseHeader, even if most
                    // of its fields stay null.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId)
                            && _cursor.isNull(_cursorIndexOfSalesPointId) && _cursor.isNull(
                            _cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfNumber)
                            && _cursor.isNull(
                            _cursorIndexOfNumberingId) && _cursor.isNull(_cursorIndexOfPrefix) &&
                            _cursor.isNull(
                                    _cursorIndexOfSuffix) && _cursor.isNull(
                            _cursorIndexOfSupplierId) && _cursor
                            .isNull(
                                    _cursorIndexOfSupplierName) && _cursor.isNull(
                            _cursorIndexOfNote) && _cursor
                            .isNull(
                                    _cursorIndexOfNumberOfItems)) {
                        _tmpHeader = null;
                    } else {
                        _tmpHeader = new PurchaseHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpHeader.id = null;
                        } else {
                            _tmpHeader.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpHeader.userId = null;
                        } else {
                            _tmpHeader.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _tmpHeader.salesPointId = null;
                        } else {
                            _tmpHeader.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpHeader.createdAt = Converters.toDate(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpHeader.number = null;
                        } else {
                            _tmpHeader.number = _cursor.getLong(_cursorIndexOfNumber);
                        }
                        _tmpHeader.numberingId = _cursor.getString(_cursorIndexOfNumberingId);
                        _tmpHeader.prefix = _cursor.getString(_cursorIndexOfPrefix);
                        _tmpHeader.suffix = _cursor.getString(_cursorIndexOfSuffix);
                        _tmpHeader.supplierId = _cursor.getString(_cursorIndexOfSupplierId);
                        _tmpHeader.supplierName = _cursor.getString(_cursorIndexOfSupplierName);
                        _tmpHeader.note = _cursor.getString(_cursorIndexOfNote);
                        if (_cursor.isNull(_cursorIndexOfNumberOfItems)) {
                            _tmpHeader.numberOfItems = null;
                        } else {
                            _tmpHeader.numberOfItems = _cursor.getLong(_cursorIndexOfNumberOfItems);
                        }
                    }
                    // The Purchase wrapper is created whenever a row exists, even if its header
                    // ended up null.
                    _result = new Purchase();
                    // Items are linked only when the row has a non-null id. The same ArrayList is
                    // stored in the map and on _result.items, so attachPurchaseItems fills the
                    // result's list in place. For example, headerId 7 gives the map {7: []}, and
                    // each purchase_i row with header_id 7 is then appended to that list.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key;
                        _key = _cursor.getLong(_cursorIndexOfId);
                        // The map was created empty just above and this is its only lookup, so the
                        // lookup misses and a new empty list is registered under the key.
                        ArrayList<PurchaseItem> _tmpItemsCollection = _collectionItems.get(_key);
                        if (_tmpItemsCollection == null) {
                            _tmpItemsCollection = new ArrayList<PurchaseItem>();
                            _collectionItems.put(_key, _tmpItemsCollection);
                        }
                        _result.items = _tmpItemsCollection;
                    }
                    _result.header = _tmpHeader;
                } else {
                    _result = null;
                }
                // Runs the item query while the transaction is still open; when the map is empty
                // it returns at once without querying, leaving a null result or an unset item
                // list.
                attachPurchaseItems(_collectionItems);
                // Marked successful only after both header and items were read; if either step
                // throws, endTransaction ends it without the flag.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and returns the pooled query before the
                // outer finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Lists the purchase items whose header_id equals the argument, without a transaction and
     * without the header. A null headerId binds NULL, which matches no row, so it returns an empty
     * list rather than items that lack a header.
     */
    @Override
    public List<PurchaseItem> findPurchaseItems(Long headerId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_i WHERE header_id = ?", 1);
        if (headerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, headerId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfIdCategory = _cursor.getColumnIndexOrThrow("id_category");
            final int _cursorIndexOfIdItem = _cursor.getColumnIndexOrThrow("id_item");
            final int _cursorIndexOfIdDepartment = _cursor.getColumnIndexOrThrow("id_department");
            final int _cursorIndexOfIdTax = _cursor.getColumnIndexOrThrow("id_tax");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scanNote");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfSuppliers = _cursor.getColumnIndexOrThrow("suppliers");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            // Presized to the row count; a header with no items gives an empty list, not null.
            final List<PurchaseItem> _result = new ArrayList<PurchaseItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseItem _item;
                _item = new PurchaseItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                    _item.headerId = null;
                } else {
                    _item.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                }
                _item.barcode = _cursor.getString(_cursorIndexOfBarcode);
                _item.idSku = _cursor.getString(_cursorIndexOfIdSku);
                _item.idCategory = _cursor.getString(_cursorIndexOfIdCategory);
                _item.idItem = _cursor.getString(_cursorIndexOfIdItem);
                _item.idDepartment = _cursor.getString(_cursorIndexOfIdDepartment);
                _item.idTax = _cursor.getString(_cursorIndexOfIdTax);
                _item.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                // The three list columns go through Converters.toStringList, the reverse of the
                // fromStringList calls in purchaseItemInsertion.
                _item.barcodes = Converters.toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                _item.tags = Converters.toStringList(_cursor.getString(_cursorIndexOfTags));
                _item.suppliers = Converters.toStringList(_cursor.getString(_cursorIndexOfSuppliers));
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _item.quantity = null;
                } else {
                    _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                }
                // cost is checked with isNull first so a NULL column leaves the field null rather
                // than holding a number.
                if (_cursor.isNull(_cursorIndexOfCost)) {
                    _item.cost = null;
                } else {
                    _item.cost = _cursor.getDouble(_cursorIndexOfCost);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one purchase_h row by id, without its items and outside any transaction; returns null
     * when no row matches. Unlike findPurchase, it builds a header object whenever a row exists,
     * even if all its columns are NULL.
     */
    @Override
    public PurchaseHeader findPurchaseHeader(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_h WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfNumberingId = _cursor.getColumnIndexOrThrow("numbering_id");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
            final int _cursorIndexOfSupplierId = _cursor.getColumnIndexOrThrow("supplier_id");
            final int _cursorIndexOfSupplierName = _cursor.getColumnIndexOrThrow("supplier_name");
            final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
            final int _cursorIndexOfNumberOfItems = _cursor.getColumnIndexOrThrow("number_of_items");
            final PurchaseHeader _result;
            if (_cursor.moveToFirst()) {
                _result = new PurchaseHeader();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                    _result.salesPointId = null;
                } else {
                    _result.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.createdAt = Converters.toDate(_tmp);
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _result.number = null;
                } else {
                    _result.number = _cursor.getLong(_cursorIndexOfNumber);
                }
                _result.numberingId = _cursor.getString(_cursorIndexOfNumberingId);
                _result.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _result.suffix = _cursor.getString(_cursorIndexOfSuffix);
                _result.supplierId = _cursor.getString(_cursorIndexOfSupplierId);
                _result.supplierName = _cursor.getString(_cursorIndexOfSupplierName);
                _result.note = _cursor.getString(_cursorIndexOfNote);
                if (_cursor.isNull(_cursorIndexOfNumberOfItems)) {
                    _result.numberOfItems = null;
                } else {
                    _result.numberOfItems = _cursor.getLong(_cursorIndexOfNumberOfItems);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the highest purchase number already used in one numbering series for one user and
     * sales point, optionally counting only headers whose id is below headerId. Returns null when
     * no header qualifies or every qualifying number is NULL.
     */
    @Override
    public Long findLastNumber(String numberingId, Long headerId, Long userId, Long salesPointId) {
        // Seven placeholders, since each use of an argument in the SQL is a separate positional
        // parameter: 1 user_id, 2 sales_point_id, 3 and 4 headerId, 5 to 7 numberingId. A null
        // headerId makes the first '? IS NULL' true and drops the id limit; a null numberingId
        // selects only headers whose numbering_id is NULL, as numbering_id = NULL never matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(number) FROM purchase_h WHERE (user_id = ? AND sales_point_id = ?) AND (? IS NULL OR id < ? )AND((? IS NOT NULL AND numbering_id = ?) OR (? IS NULL AND numbering_id IS NULL))", 7);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        // Example: headers in series A with ids 3, 5 and 8 carrying numbers 10, 11 and 12.
        // headerId 8 keeps ids 3 and 5 and the result is 11; headerId null keeps all three and the
        // result is 12.
        if (headerId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, headerId);
        }
        if (headerId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, headerId);
        }
        // numberingId fills three slots: position 5 for the IS NOT NULL test, 6 for the equality
        // and 7 for the IS NULL branch.
        if (numberingId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, numberingId);
        }
        if (numberingId == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, numberingId);
        }
        if (numberingId == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, numberingId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Long _result;
            // An aggregate without GROUP BY yields one row even when nothing matches, so the NULL
            // check on column 0 is what reports no match; the empty-cursor branch covers a result
            // with no row at all.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every purchase header of one numbering series for a user and sales point, smallest id
     * first. It uses the same series test as findLastNumber, so a null numberingId picks the
     * headers whose numbering_id is NULL, and a null user or sales point gives an empty list.
     */
    @Override
    public List<PurchaseHeader> findPurchaseHeadersToRenumber(String numberingId, Long userId,
            Long salesPointId) {
        // Five placeholders: 1 user_id, 2 sales_point_id, then numberingId three times for the
        // three places the series test uses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_h WHERE (user_id = ? AND sales_point_id = ?) AND ((? IS NOT NULL AND numbering_id = ?) OR (? IS NULL AND numbering_id IS NULL)) ORDER BY id ASC", 5);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        if (numberingId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, numberingId);
        }
        if (numberingId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, numberingId);
        }
        if (numberingId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, numberingId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfNumberingId = _cursor.getColumnIndexOrThrow("numbering_id");
            final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("prefix");
            final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
            final int _cursorIndexOfSupplierId = _cursor.getColumnIndexOrThrow("supplier_id");
            final int _cursorIndexOfSupplierName = _cursor.getColumnIndexOrThrow("supplier_name");
            final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
            final int _cursorIndexOfNumberOfItems = _cursor.getColumnIndexOrThrow("number_of_items");
            // Presized to the row count and filled in the ascending id order set by the ORDER BY
            // clause.
            final List<PurchaseHeader> _result = new ArrayList<PurchaseHeader>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseHeader _item;
                _item = new PurchaseHeader();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                    _item.salesPointId = null;
                } else {
                    _item.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item.createdAt = Converters.toDate(_tmp);
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _item.number = null;
                } else {
                    _item.number = _cursor.getLong(_cursorIndexOfNumber);
                }
                _item.numberingId = _cursor.getString(_cursorIndexOfNumberingId);
                _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
                _item.suffix = _cursor.getString(_cursorIndexOfSuffix);
                _item.supplierId = _cursor.getString(_cursorIndexOfSupplierId);
                _item.supplierName = _cursor.getString(_cursorIndexOfSupplierName);
                _item.note = _cursor.getString(_cursorIndexOfNote);
                if (_cursor.isNull(_cursorIndexOfNumberOfItems)) {
                    _item.numberOfItems = null;
                } else {
                    _item.numberOfItems = _cursor.getLong(_cursorIndexOfNumberOfItems);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Unload counterpart of findPurchaseHeaders: one bound query kept for the LiveData's lifetime,
     * rerun after each change to unload_h, and empty for a null argument.
     */
    @Override
    public LiveData<List<UnloadHeader>> findUnloadHeaders(final Long userId,
            final Long salesPointId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unload_h WHERE (user_id = ? AND sales_point_id = ?)", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        return new ComputableLiveData() {
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return queryUnloadHeaders();
            }

            // Registers a table observer on first run so the query is repeated when unload_h changes.
            protected List<UnloadHeader> queryUnloadHeaders() {
                // Registered once per LiveData, on the first compute, so no tracker observer
                // exists until the list is first observed.
                if (observer == null) {
                    observer =
                            new InvalidationTracker.Observer("unload_h") {
                                @Override
                                public void onInvalidated(
                                        Set<String> tables) {
                                    invalidate();
                                }
                            };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                    final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow(
                            "movement_type");
                    final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow(
                            "number_of_movements");
                    final List<UnloadHeader> _result = new ArrayList<UnloadHeader>(
                            _cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UnloadHeader _item;
                        _item = new UnloadHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _item.salesPointId = null;
                        } else {
                            _item.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.createdAt = Converters.toDate(_tmp);
                        // movement_type is read as an Integer so NULL stays null, then decoded
                        // with toUnloadMovementType; the insert side encodes with
                        // fromUnloadMovementType.
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMovementType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                        }
                        _item.movementType = Converters.toUnloadMovementType(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                            _item.numberOfMovements = null;
                        } else {
                            _item.numberOfMovements = _cursor.getLong(_cursorIndexOfNumberOfMovements);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query once the LiveData's backing object is collected, as in
                // findPurchaseHeaders.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads one unload document, header and items, in one transaction in the same way as
     * findPurchase; returns null when no unload_h row has the id.
     */
    @Override
    public Unload findUnload(final long headerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unload_h WHERE id = ?", 1);
        _statement.bindLong(1, headerId);
        database.beginTransaction();
        try {
            Cursor _cursor = database.query(_statement);
            try {
                final ArrayMap<Long, ArrayList<UnloadItem>> _collectionItems =
                        new ArrayMap<Long, ArrayList<UnloadItem>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow("movement_type");
                final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow(
                        "number_of_movements");
                final Unload _result;
                if (_cursor.moveToFirst()) {
                    final UnloadHeader _tmpHeader;
                    // The header stays null only when all six columns are NULL; any non-null
                    // column yields an UnloadHeader.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId)
                            && _cursor.isNull(_cursorIndexOfSalesPointId) && _cursor.isNull(
                            _cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfMovementType)
                            && _cursor
                            .isNull(_cursorIndexOfNumberOfMovements)) {
                        _tmpHeader = null;
                    } else {
                        _tmpHeader = new UnloadHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpHeader.id = null;
                        } else {
                            _tmpHeader.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpHeader.userId = null;
                        } else {
                            _tmpHeader.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _tmpHeader.salesPointId = null;
                        } else {
                            _tmpHeader.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpHeader.createdAt = Converters.toDate(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMovementType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                        }
                        _tmpHeader.movementType = Converters.toUnloadMovementType(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                            _tmpHeader.numberOfMovements = null;
                        } else {
                            _tmpHeader.numberOfMovements = _cursor
                                    .getLong(_cursorIndexOfNumberOfMovements);
                        }
                    }
                    _result = new Unload();
                    // The list placed in the map is the one set on _result.items, so
                    // attachUnloadItems fills the returned document's items directly; a NULL id
                    // leaves items unset and the map empty.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key;
                        _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<UnloadItem> _tmpItemsCollection = _collectionItems.get(_key);
                        if (_tmpItemsCollection == null) {
                            _tmpItemsCollection = new ArrayList<UnloadItem>();
                            _collectionItems.put(_key, _tmpItemsCollection);
                        }
                        _result.items = _tmpItemsCollection;
                    }
                    _result.header = _tmpHeader;
                } else {
                    _result = null;
                }
                // Fills the items before the transaction is marked successful; an empty map, from
                // a missing row or a NULL id, skips the query.
                attachUnloadItems(_collectionItems);
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Lists unload items by header_id outside any transaction; a null headerId binds NULL and
     * returns an empty list.
     */
    @Override
    public List<UnloadItem> findUnloadItems(final Long headerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unload_i WHERE header_id = ?", 1);
        if (headerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, headerId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfStockStatusId = _cursor.getColumnIndexOrThrow("stock_status_id");
            final int _cursorIndexOfWarehouseEnabled = _cursor.getColumnIndexOrThrow(
                    "warehouse_enabled");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scan_note");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final List<UnloadItem> _result = new ArrayList<UnloadItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UnloadItem _item;
                _item = new UnloadItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                    _item.headerId = null;
                } else {
                    _item.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                }
                _item.barcode = _cursor.getString(_cursorIndexOfBarcode);
                _item.idSku = _cursor.getString(_cursorIndexOfIdSku);
                _item.stockStatusId = _cursor.getString(_cursorIndexOfStockStatusId);
                // warehouse_enabled is read through an Integer so NULL stays null; any non-zero
                // value reads as true, so a stored 1 or 2 gives true and only 0 gives false.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWarehouseEnabled)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWarehouseEnabled);
                }
                if (_tmp == null) {
                    _item.warehouseEnabled = null;
                } else {
                    _item.warehouseEnabled = _tmp != 0;
                }
                _item.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.barcodes = Converters.toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _item.quantity = null;
                } else {
                    _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one unload_h row without its items; returns null if absent, and builds a header
     * whenever a row exists, with no all-NULL test.
     */
    @Override
    public UnloadHeader findUnloadHeader(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM unload_h WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow("movement_type");
            final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow("number_of_movements");
            final UnloadHeader _result;
            if (_cursor.moveToFirst()) {
                _result = new UnloadHeader();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                    _result.salesPointId = null;
                } else {
                    _result.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.createdAt = Converters.toDate(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMovementType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                }
                _result.movementType = Converters.toUnloadMovementType(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                    _result.numberOfMovements = null;
                } else {
                    _result.numberOfMovements = _cursor.getLong(_cursorIndexOfNumberOfMovements);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Load counterpart of findPurchaseHeaders, tracking load_h; the bound arguments are fixed for
     * the life of the returned LiveData.
     */
    @Override
    public LiveData<List<LoadHeader>> findLoadHeaders(final Long userId, final Long salesPointId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load_h WHERE (user_id = ? AND sales_point_id = ?)", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        return new ComputableLiveData() {
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return queryLoadHeaders();
            }

            // Registers a table observer on first run so the query is repeated when load_h changes.
            protected List<LoadHeader> queryLoadHeaders() {
                // The observer watches load_h only, so writes to load_i do not trigger a recompute
                // of this header list.
                if (observer == null) {
                    observer =
                            new InvalidationTracker.Observer("load_h") {
                                @Override
                                public void onInvalidated(
                                        Set<String> tables) {
                                    invalidate();
                                }
                            };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                    final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow(
                            "movement_type");
                    final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow(
                            "number_of_movements");
                    final List<LoadHeader> _result = new ArrayList<LoadHeader>(
                            _cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LoadHeader _item;
                        _item = new LoadHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _item.salesPointId = null;
                        } else {
                            _item.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _item.createdAt = Converters.toDate(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMovementType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                        }
                        // Decoded with toLoadMovementType, which has to pair with
                        // fromLoadMovementType in loadHeaderInsertion.
                        _item.movementType = Converters.toLoadMovementType(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                            _item.numberOfMovements = null;
                        } else {
                            _item.numberOfMovements = _cursor.getLong(_cursorIndexOfNumberOfMovements);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads one load document in one transaction, following the same steps as findUnload with
     * load_h and load_i; returns null when the id matches no header.
     */
    @Override
    public Load findLoad(final long headerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load_h WHERE id = ?", 1);
        _statement.bindLong(1, headerId);
        database.beginTransaction();
        try {
            Cursor _cursor = database.query(_statement);
            try {
                final ArrayMap<Long, ArrayList<LoadItem>> _collectionItems = new ArrayMap<Long, ArrayList<LoadItem>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
                final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow(
                        "movement_type");
                final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow("number_of_movements");
                final Load _result;
                if (_cursor.moveToFirst()) {
                    final LoadHeader _tmpHeader;
                    // The header stays null only when all six columns are NULL.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId)
                            && _cursor.isNull(_cursorIndexOfSalesPointId) && _cursor.isNull(
                            _cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfMovementType)
                            && _cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                        _tmpHeader = null;
                    } else {
                        _tmpHeader = new LoadHeader();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpHeader.id = null;
                        } else {
                            _tmpHeader.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpHeader.userId = null;
                        } else {
                            _tmpHeader.userId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                            _tmpHeader.salesPointId = null;
                        } else {
                            _tmpHeader.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpHeader.createdAt = Converters.toDate(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMovementType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                        }
                        _tmpHeader.movementType = Converters.toLoadMovementType(_tmp_1);
                        if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                            _tmpHeader.numberOfMovements = null;
                        } else {
                            _tmpHeader.numberOfMovements = _cursor
                                    .getLong(_cursorIndexOfNumberOfMovements);
                        }
                    }
                    _result = new Load();
                    // Registers a fresh list under the header id and puts the same object on
                    // _result.items for attachLoadItems to fill.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key;
                        _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<LoadItem> _tmpItemsCollection = _collectionItems.get(_key);
                        if (_tmpItemsCollection == null) {
                            _tmpItemsCollection = new ArrayList<LoadItem>();
                            _collectionItems.put(_key, _tmpItemsCollection);
                        }
                        _result.items = _tmpItemsCollection;
                    }
                    _result.header = _tmpHeader;
                } else {
                    _result = null;
                }
                // Item query runs inside the open transaction, before it is marked successful; an
                // empty map returns without querying.
                attachLoadItems(_collectionItems);
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Lists load items by header_id without a transaction; a null headerId yields an empty list.
     */
    @Override
    public List<LoadItem> findLoadItems(final Long headerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load_i WHERE header_id = ?", 1);
        if (headerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, headerId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfStockStatusId = _cursor.getColumnIndexOrThrow("stock_status_id");
            final int _cursorIndexOfWarehouseEnabled = _cursor.getColumnIndexOrThrow("warehouse_enabled");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scan_note");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final List<LoadItem> _result = new ArrayList<LoadItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LoadItem _item;
                _item = new LoadItem();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                    _item.headerId = null;
                } else {
                    _item.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                }
                _item.barcode = _cursor.getString(_cursorIndexOfBarcode);
                _item.idSku = _cursor.getString(_cursorIndexOfIdSku);
                _item.stockStatusId = _cursor.getString(_cursorIndexOfStockStatusId);
                // Same integer-to-boolean decoding as the other item readers: NULL stays null and
                // any non-zero value is true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWarehouseEnabled)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWarehouseEnabled);
                }
                if (_tmp == null) {
                    _item.warehouseEnabled = null;
                } else {
                    _item.warehouseEnabled = _tmp != 0;
                }
                _item.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.barcodes = Converters.toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _item.quantity = null;
                } else {
                    _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one load_h row without items; returns null when no row matches.
     */
    @Override
    public LoadHeader findLoadHeader(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load_h WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfMovementType = _cursor.getColumnIndexOrThrow("movement_type");
            final int _cursorIndexOfNumberOfMovements = _cursor.getColumnIndexOrThrow("number_of_movements");
            final LoadHeader _result;
            if (_cursor.moveToFirst()) {
                _result = new LoadHeader();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                    _result.salesPointId = null;
                } else {
                    _result.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.createdAt = Converters.toDate(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMovementType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMovementType);
                }
                _result.movementType = Converters.toLoadMovementType(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfNumberOfMovements)) {
                    _result.numberOfMovements = null;
                } else {
                    _result.numberOfMovements = _cursor.getLong(_cursorIndexOfNumberOfMovements);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every stock row for one user and sales point, outside any transaction; a null for
     * either argument matches nothing and returns an empty list.
     */
    @Override
    public List<Stock> findStocks(Long userId, Long salesPointId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stocks WHERE (user_id = ? AND sales_point_id = ?)", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        if (salesPointId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, salesPointId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSalesPointId = _cursor.getColumnIndexOrThrow("sales_point_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfStockStatusId = _cursor.getColumnIndexOrThrow("stock_status_id");
            final int _cursorIndexOfWarehouseEnabled = _cursor.getColumnIndexOrThrow("warehouse_enabled");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scan_note");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            // Presized to the row count; the rows come back in whatever order SQLite returns,
            // since no ORDER BY is given.
            final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stock _item;
                _item = new Stock();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfSalesPointId)) {
                    _item.salesPointId = null;
                } else {
                    _item.salesPointId = _cursor.getLong(_cursorIndexOfSalesPointId);
                }
                _item.barcode = _cursor.getString(_cursorIndexOfBarcode);
                _item.idSku = _cursor.getString(_cursorIndexOfIdSku);
                _item.stockStatusId = _cursor.getString(_cursorIndexOfStockStatusId);
                // warehouse_enabled decodes as in the item readers: NULL stays null, 0 is false,
                // any other value true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfWarehouseEnabled)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfWarehouseEnabled);
                }
                if (_tmp == null) {
                    _item.warehouseEnabled = null;
                } else {
                    _item.warehouseEnabled = _tmp != 0;
                }
                _item.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.barcodes = Converters.toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _item.quantity = null;
                } else {
                    _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Loads the items of all headers in the map with one IN query and adds them to their lists.
    private void attachPurchaseItems(final ArrayMap<Long, ArrayList<PurchaseItem>> _map) {
        // An empty key set means the caller found no header or its id was NULL; returning here
        // skips building and running a query that could match nothing.
        Set<Long> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) return;
        // Builds the SELECT followed by one placeholder per key and a closing bracket. With keys
        // {4, 9} the clause becomes header_id IN (?,?) and the two ids are bound at positions 1
        // and 2.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(
                "SELECT id,header_id,barcode,id_sku,id_category,id_item,id_department,id_tax,scanNote,description,barcodes,tags,suppliers,quantity,cost FROM `purchase_i` WHERE header_id IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the number of keys, as no other placeholder appears in the
        // SQL.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        // Positions start at 1 and advance once per key in key-set iteration order; the order has
        // no effect on an IN test.
        int _argIndex = 1;
        for (Long _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // When called from findPurchase this query runs inside that method's open transaction.
        final Cursor _cursor = database.query(_statement);
        try {
            // getColumnIndex returns -1 instead of throwing; in that case the method leaves
            // without attaching anything and the lists stay empty.
            final int _itemKeyIndex = _cursor.getColumnIndex("header_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfIdCategory = _cursor.getColumnIndexOrThrow("id_category");
            final int _cursorIndexOfIdItem = _cursor.getColumnIndexOrThrow("id_item");
            final int _cursorIndexOfIdDepartment = _cursor.getColumnIndexOrThrow("id_department");
            final int _cursorIndexOfIdTax = _cursor.getColumnIndexOrThrow("id_tax");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scanNote");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfSuppliers = _cursor.getColumnIndexOrThrow("suppliers");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            while (_cursor.moveToNext()) {
                // Rows with a NULL header_id, or whose header_id has no list in the map, are
                // passed over.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<PurchaseItem> _tmpItem = _map.get(_tmpKey);
                    if (_tmpItem != null) {
                        final PurchaseItem _item_1;
                        _item_1 = new PurchaseItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                            _item_1.headerId = null;
                        } else {
                            _item_1.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                        }
                        _item_1.barcode = _cursor.getString(_cursorIndexOfBarcode);
                        _item_1.idSku = _cursor.getString(_cursorIndexOfIdSku);
                        _item_1.idCategory = _cursor.getString(_cursorIndexOfIdCategory);
                        _item_1.idItem = _cursor.getString(_cursorIndexOfIdItem);
                        _item_1.idDepartment = _cursor.getString(_cursorIndexOfIdDepartment);
                        _item_1.idTax = _cursor.getString(_cursorIndexOfIdTax);
                        _item_1.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.barcodes = Converters
                                .toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                        _item_1.tags = Converters.toStringList(_cursor.getString(_cursorIndexOfTags));
                        _item_1.suppliers = Converters
                                .toStringList(_cursor.getString(_cursorIndexOfSuppliers));
                        if (_cursor.isNull(_cursorIndexOfQuantity)) {
                            _item_1.quantity = null;
                        } else {
                            _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                        }
                        if (_cursor.isNull(_cursorIndexOfCost)) {
                            _item_1.cost = null;
                        } else {
                            _item_1.cost = _cursor.getDouble(_cursorIndexOfCost);
                        }
                        // Appended to the list object that the caller's result already holds.
                        _tmpItem.add(_item_1);
                    }
                }
            }
        } finally {
            // Only the cursor is closed on the way out, including after the early return above.
            _cursor.close();
        }
    }

    // Loads the items of all headers in the map with one IN query and adds them to their lists.
    private void attachUnloadItems(final ArrayMap<Long, ArrayList<UnloadItem>> _map) {
        // Same flow as attachPurchaseItems for unload_i: an empty key set returns at once without
        // a query.
        Set<Long> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) return;
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the ten unload_i columns with one IN placeholder per header id.
        _stringBuilder.append(
                "SELECT id,header_id,barcode,id_sku,stock_status_id,warehouse_enabled,scan_note,description,barcodes,quantity FROM `unload_i` WHERE header_id IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        // Binds each key at the next position; a null key binds NULL, which matches no header_id.
        for (Long _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // A missing header_id column ends the method with no items attached.
            final int _itemKeyIndex = _cursor.getColumnIndex("header_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfStockStatusId = _cursor.getColumnIndexOrThrow("stock_status_id");
            final int _cursorIndexOfWarehouseEnabled = _cursor.getColumnIndexOrThrow("warehouse_enabled");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scan_note");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            while (_cursor.moveToNext()) {
                // Rows are kept only when header_id is non-null and has a list in the map.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<UnloadItem> _tmpItem = _map.get(_tmpKey);
                    if (_tmpItem != null) {
                        final UnloadItem _item_1;
                        _item_1 = new UnloadItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                            _item_1.headerId = null;
                        } else {
                            _item_1.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                        }
                        _item_1.barcode = _cursor.getString(_cursorIndexOfBarcode);
                        _item_1.idSku = _cursor.getString(_cursorIndexOfIdSku);
                        _item_1.stockStatusId = _cursor.getString(_cursorIndexOfStockStatusId);
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfWarehouseEnabled)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfWarehouseEnabled);
                        }
                        // warehouse_enabled decodes to true for any non-zero value and stays null
                        // for NULL.
                        if (_tmp == null) {
                            _item_1.warehouseEnabled = null;
                        } else {
                            _item_1.warehouseEnabled = _tmp != 0;
                        }
                        _item_1.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.barcodes = Converters
                                .toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                        if (_cursor.isNull(_cursorIndexOfQuantity)) {
                            _item_1.quantity = null;
                        } else {
                            _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                        }
                        // Added to the shared list that findUnload already set on its result.
                        _tmpItem.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads the items of all headers in the map with one IN query and adds them to their lists.
    private void attachLoadItems(final ArrayMap<Long, ArrayList<LoadItem>> _map) {
        // Same flow for load_i: an empty key set returns at once, otherwise one IN query fetches
        // items for every key.
        Set<Long> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) return;
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the ten load_i columns with one placeholder per header id, so keys {2, 5, 6}
        // give IN (?,?,?).
        _stringBuilder.append(
                "SELECT id,header_id,barcode,id_sku,stock_status_id,warehouse_enabled,scan_note,description,barcodes,quantity FROM `load_i` WHERE header_id IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        // Binds each key at the next position, starting from 1.
        for (Long _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = database.query(_statement);
        try {
            // A missing header_id column ends the method with no items attached.
            final int _itemKeyIndex = _cursor.getColumnIndex("header_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfIdSku = _cursor.getColumnIndexOrThrow("id_sku");
            final int _cursorIndexOfStockStatusId = _cursor.getColumnIndexOrThrow("stock_status_id");
            final int _cursorIndexOfWarehouseEnabled = _cursor.getColumnIndexOrThrow("warehouse_enabled");
            final int _cursorIndexOfScanNote = _cursor.getColumnIndexOrThrow("scan_note");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBarcodes = _cursor.getColumnIndexOrThrow("barcodes");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            while (_cursor.moveToNext()) {
                // Rows whose header_id is NULL or not in the map are passed over.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<LoadItem> _tmpItem = _map.get(_tmpKey);
                    if (_tmpItem != null) {
                        final LoadItem _item_1;
                        _item_1 = new LoadItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item_1.id = null;
                        } else {
                            _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                            _item_1.headerId = null;
                        } else {
                            _item_1.headerId = _cursor.getLong(_cursorIndexOfHeaderId);
                        }
                        _item_1.barcode = _cursor.getString(_cursorIndexOfBarcode);
                        _item_1.idSku = _cursor.getString(_cursorIndexOfIdSku);
                        _item_1.stockStatusId = _cursor.getString(_cursorIndexOfStockStatusId);
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfWarehouseEnabled)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfWarehouseEnabled);
                        }
                        if (_tmp == null) {
                            _item_1.warehouseEnabled = null;
                        } else {
                            _item_1.warehouseEnabled = _tmp != 0;
                        }
                        _item_1.scanNote = _cursor.getString(_cursorIndexOfScanNote);
                        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.barcodes = Converters
                                .toStringList(_cursor.getString(_cursorIndexOfBarcodes));
                        if (_cursor.isNull(_cursorIndexOfQuantity)) {
                            _item_1.quantity = null;
                        } else {
                            _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                        }
                        // Appended to the list that findLoad already set on its result.
                        _tmpItem.add(_item_1);
                    }
                }
            }
        } finally {
            // Only the cursor is closed here, including after the early return.
            _cursor.close();
        }
    }
}
