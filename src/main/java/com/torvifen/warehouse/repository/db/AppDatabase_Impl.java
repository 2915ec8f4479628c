/*
 * Defines the SQLite schema for the warehouse data and hands the app a single shared data-access
 * object. The database holds three header/item table pairs (purchase, unload, load), where each
 * item row points to its header through header_id, plus a standalone stocks table.
 * createOpenHelper wraps a delegate in a RoomOpenHelper, which calls createAllTables and onCreate
 * on a new database and validateMigration after an upgrade. onOpen then records the database,
 * turns on foreign-key enforcement and starts the invalidation tracker. The tracker watches the
 * seven tables named in createInvalidationTracker, and warehouseDao builds its DAO lazily against
 * this same database object.
 */
package com.torvifen.warehouse.repository.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.torvifen.warehouse.repository.db.dao.DocumentDao;
import com.torvifen.warehouse.repository.db.dao.DocumentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete AppDatabase whose schema must stay identical in three places: the CREATE statements,
 * the expected TableInfo in validateMigration, and the identity hash. A change to one without the
 * others makes opening or migrating the database fail.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, created on first use by warehouseDao. It is volatile so that a thread reading it
   * outside the lock sees a fully constructed instance.
   */
  private volatile DocumentDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the delegate is the schema version. The hash string passed after the
    // delegate must equal the one stored in room_master_table, or RoomOpenHelper refuses to open
    // the existing file.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // A purchase header row. Its id is INTEGER PRIMARY KEY AUTOINCREMENT, so new ids are never
        // reused after deletions. user_id, sales_point_id and created_at are the only NOT NULL
        // columns besides id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_h` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `sales_point_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `number` INTEGER, `numbering_id` TEXT, `prefix` TEXT, `suffix` TEXT, `supplier_id` TEXT, `supplier_name` TEXT, `note` TEXT, `number_of_items` INTEGER)");
        // A purchase item row. header_id must name an existing purchase_h id. With ON DELETE
        // CASCADE, deleting header 7 also deletes every purchase_i row whose header_id is 7, but
        // only while foreign keys are enabled (see onOpen). This table spells its note column
        // scanNote, while the load, unload and stock tables use scan_note.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_i` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `header_id` INTEGER NOT NULL, `barcode` TEXT, `id_sku` TEXT, `id_category` TEXT, `id_item` TEXT, `id_department` TEXT, `id_tax` TEXT, `scanNote` TEXT, `description` TEXT, `barcodes` TEXT, `tags` TEXT, `suppliers` TEXT, `quantity` INTEGER, `cost` REAL, FOREIGN KEY(`header_id`) REFERENCES `purchase_h`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes header_id so that looking up or cascading from a header does not scan the whole
        // item table. The index name must match the one validateMigration expects.
        db.execSQL("CREATE  INDEX `idx_purchase_i_header` ON `purchase_i` (`header_id`)");
        // An unload header. It has the same shape as load_h: the three required ownership and time
        // columns plus an optional movement type and count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unload_h` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `sales_point_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `movement_type` INTEGER, `number_of_movements` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `unload_i` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `header_id` INTEGER NOT NULL, `barcode` TEXT, `id_sku` TEXT, `stock_status_id` TEXT, `warehouse_enabled` INTEGER, `scan_note` TEXT, `description` TEXT, `barcodes` TEXT, `quantity` INTEGER, FOREIGN KEY(`header_id`) REFERENCES `unload_h`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE  INDEX `idx_unload_i_header` ON `unload_i` (`header_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `load_h` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `sales_point_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `movement_type` INTEGER, `number_of_movements` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `load_i` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `header_id` INTEGER NOT NULL, `barcode` TEXT, `id_sku` TEXT, `stock_status_id` TEXT, `warehouse_enabled` INTEGER, `scan_note` TEXT, `description` TEXT, `barcodes` TEXT, `quantity` INTEGER, FOREIGN KEY(`header_id`) REFERENCES `load_h`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE  INDEX `idx_load_i_header` ON `load_i` (`header_id`)");
        // Stock rows stand alone, with no header and no foreign key. They carry the same item
        // fields as load_i and unload_i, but use user_id and sales_point_id in place of header_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `sales_point_id` INTEGER NOT NULL, `barcode` TEXT, `id_sku` TEXT, `stock_status_id` TEXT, `warehouse_enabled` INTEGER, `scan_note` TEXT, `description` TEXT, `barcodes` TEXT, `quantity` INTEGER)");
        // Holds the schema identity hash that the library checks on later opens to confirm the
        // file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one identity row, even if creation
        // runs again on the same file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a5b2fd97e2f7834dd13bc6711ad50caa\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the seven data tables. room_master_table is left in place, and SQLite removes
        // each table's indexes along with the table.
        db.execSQL("DROP TABLE IF EXISTS `purchase_h`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_i`");
        db.execSQL("DROP TABLE IF EXISTS `unload_h`");
        db.execSQL("DROP TABLE IF EXISTS `unload_i`");
        db.execSQL("DROP TABLE IF EXISTS `load_h`");
        db.execSQL("DROP TABLE IF EXISTS `load_i`");
        db.execSQL("DROP TABLE IF EXISTS `stocks`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs only for a newly created file, after createAllTables. The callbacks registered when
        // the database was built get one chance to seed or adjust the fresh schema. A null list
        // simply means no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection so the rest of the database class works on this same handle.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before any callback can run queries, so
        // observers of the seven tracked tables get notified of writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // After a migration, each table's expected shape is rebuilt here and compared with what is
        // actually on disk. The map capacity equals the column count, 12 for purchase_h.
        final HashMap<String, TableInfo.Column> _columnsPurchaseH = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are name, declared type, NOT NULL flag and primary-key position. id
        // is 1 because it is the first and only key column. Its NOT NULL flag is false because the
        // DDL declares it as just INTEGER PRIMARY KEY.
        _columnsPurchaseH.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        // true here mirrors NOT NULL in the CREATE statement. A migration that leaves user_id
        // nullable fails the comparison below.
        _columnsPurchaseH.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsPurchaseH.put("sales_point_id", new TableInfo.Column("sales_point_id", "INTEGER", true, 0));
        _columnsPurchaseH.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsPurchaseH.put("number", new TableInfo.Column("number", "INTEGER", false, 0));
        _columnsPurchaseH.put("numbering_id", new TableInfo.Column("numbering_id", "TEXT", false, 0));
        _columnsPurchaseH.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0));
        _columnsPurchaseH.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0));
        _columnsPurchaseH.put("supplier_id", new TableInfo.Column("supplier_id", "TEXT", false, 0));
        _columnsPurchaseH.put("supplier_name", new TableInfo.Column("supplier_name", "TEXT", false, 0));
        _columnsPurchaseH.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsPurchaseH.put("number_of_items", new TableInfo.Column("number_of_items", "INTEGER", false, 0));
        // Headers have no foreign keys or indexes, so both expected sets are empty and the on-disk
        // table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseH = new TableInfo("purchase_h", _columnsPurchaseH, _foreignKeysPurchaseH, _indicesPurchaseH);
        // Reads the columns, foreign keys and indexes of the named table from the migrated
        // database, for comparison with the expected description.
        final TableInfo _existingPurchaseH = TableInfo.read(db, "purchase_h");
        // A mismatch in any column name, type, nullability, key position, foreign key or index
        // aborts opening. The exception message prints both descriptions so the difference can be
        // spotted.
        if (! _infoPurchaseH.equals(_existingPurchaseH)) {
          throw new IllegalStateException("Migration didn't properly handle purchase_h(com.torvifen.warehouse.repository.model.db.PurchaseHeader).\n"
                  + " Expected:\n" + _infoPurchaseH + "\n"
                  + " Found:\n" + _existingPurchaseH);
        }
        // Fifteen columns. The keys must use the exact spelling from the DDL, including scanNote,
        // or a correct migration would still be rejected.
        final HashMap<String, TableInfo.Column> _columnsPurchaseI = new HashMap<String, TableInfo.Column>(15);
        _columnsPurchaseI.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPurchaseI.put("header_id", new TableInfo.Column("header_id", "INTEGER", true, 0));
        _columnsPurchaseI.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsPurchaseI.put("id_sku", new TableInfo.Column("id_sku", "TEXT", false, 0));
        _columnsPurchaseI.put("id_category", new TableInfo.Column("id_category", "TEXT", false, 0));
        _columnsPurchaseI.put("id_item", new TableInfo.Column("id_item", "TEXT", false, 0));
        _columnsPurchaseI.put("id_department", new TableInfo.Column("id_department", "TEXT", false, 0));
        _columnsPurchaseI.put("id_tax", new TableInfo.Column("id_tax", "TEXT", false, 0));
        _columnsPurchaseI.put("scanNote", new TableInfo.Column("scanNote", "TEXT", false, 0));
        _columnsPurchaseI.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPurchaseI.put("barcodes", new TableInfo.Column("barcodes", "TEXT", false, 0));
        _columnsPurchaseI.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsPurchaseI.put("suppliers", new TableInfo.Column("suppliers", "TEXT", false, 0));
        _columnsPurchaseI.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        _columnsPurchaseI.put("cost", new TableInfo.Column("cost", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseI = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. They must mirror the FOREIGN KEY clause in purchase_i
        // exactly.
        _foreignKeysPurchaseI.add(new TableInfo.ForeignKey("purchase_h", "CASCADE", "NO ACTION",Arrays.asList("header_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPurchaseI = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and columns. false matches the plain CREATE INDEX,
        // which has no UNIQUE.
        _indicesPurchaseI.add(new TableInfo.Index("idx_purchase_i_header", false, Arrays.asList("header_id")));
        final TableInfo _infoPurchaseI = new TableInfo("purchase_i", _columnsPurchaseI, _foreignKeysPurchaseI, _indicesPurchaseI);
        final TableInfo _existingPurchaseI = TableInfo.read(db, "purchase_i");
        if (! _infoPurchaseI.equals(_existingPurchaseI)) {
          throw new IllegalStateException("Migration didn't properly handle purchase_i(com.torvifen.warehouse.repository.model.db.PurchaseItem).\n"
                  + " Expected:\n" + _infoPurchaseI + "\n"
                  + " Found:\n" + _existingPurchaseI);
        }
        // Same procedure for unload_h: six columns, with the three ownership and time columns
        // required.
        final HashMap<String, TableInfo.Column> _columnsUnloadH = new HashMap<String, TableInfo.Column>(6);
        _columnsUnloadH.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUnloadH.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsUnloadH.put("sales_point_id", new TableInfo.Column("sales_point_id", "INTEGER", true, 0));
        _columnsUnloadH.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsUnloadH.put("movement_type", new TableInfo.Column("movement_type", "INTEGER", false, 0));
        _columnsUnloadH.put("number_of_movements", new TableInfo.Column("number_of_movements", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnloadH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnloadH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnloadH = new TableInfo("unload_h", _columnsUnloadH, _foreignKeysUnloadH, _indicesUnloadH);
        final TableInfo _existingUnloadH = TableInfo.read(db, "unload_h");
        if (! _infoUnloadH.equals(_existingUnloadH)) {
          throw new IllegalStateException("Migration didn't properly handle unload_h(com.torvifen.warehouse.repository.model.db.UnloadHeader).\n"
                  + " Expected:\n" + _infoUnloadH + "\n"
                  + " Found:\n" + _existingUnloadH);
        }
        // unload_i has ten columns and, unlike purchase_i, spells its note column scan_note.
        final HashMap<String, TableInfo.Column> _columnsUnloadI = new HashMap<String, TableInfo.Column>(10);
        _columnsUnloadI.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUnloadI.put("header_id", new TableInfo.Column("header_id", "INTEGER", true, 0));
        _columnsUnloadI.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsUnloadI.put("id_sku", new TableInfo.Column("id_sku", "TEXT", false, 0));
        _columnsUnloadI.put("stock_status_id", new TableInfo.Column("stock_status_id", "TEXT", false, 0));
        _columnsUnloadI.put("warehouse_enabled", new TableInfo.Column("warehouse_enabled", "INTEGER", false, 0));
        _columnsUnloadI.put("scan_note", new TableInfo.Column("scan_note", "TEXT", false, 0));
        _columnsUnloadI.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsUnloadI.put("barcodes", new TableInfo.Column("barcodes", "TEXT", false, 0));
        _columnsUnloadI.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnloadI = new HashSet<TableInfo.ForeignKey>(1);
        // Ties unload items to unload headers with the same cascade rule used for purchases.
        _foreignKeysUnloadI.add(new TableInfo.ForeignKey("unload_h", "CASCADE", "NO ACTION",Arrays.asList("header_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUnloadI = new HashSet<TableInfo.Index>(1);
        _indicesUnloadI.add(new TableInfo.Index("idx_unload_i_header", false, Arrays.asList("header_id")));
        final TableInfo _infoUnloadI = new TableInfo("unload_i", _columnsUnloadI, _foreignKeysUnloadI, _indicesUnloadI);
        final TableInfo _existingUnloadI = TableInfo.read(db, "unload_i");
        if (! _infoUnloadI.equals(_existingUnloadI)) {
          throw new IllegalStateException("Migration didn't properly handle unload_i(com.torvifen.warehouse.repository.model.db.UnloadItem).\n"
                  + " Expected:\n" + _infoUnloadI + "\n"
                  + " Found:\n" + _existingUnloadI);
        }
        // load_h is checked with the same column set as unload_h, so a migration that changes one
        // header table must be repeated for the other.
        final HashMap<String, TableInfo.Column> _columnsLoadH = new HashMap<String, TableInfo.Column>(6);
        _columnsLoadH.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLoadH.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsLoadH.put("sales_point_id", new TableInfo.Column("sales_point_id", "INTEGER", true, 0));
        _columnsLoadH.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsLoadH.put("movement_type", new TableInfo.Column("movement_type", "INTEGER", false, 0));
        _columnsLoadH.put("number_of_movements", new TableInfo.Column("number_of_movements", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoadH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoadH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoadH = new TableInfo("load_h", _columnsLoadH, _foreignKeysLoadH, _indicesLoadH);
        final TableInfo _existingLoadH = TableInfo.read(db, "load_h");
        if (! _infoLoadH.equals(_existingLoadH)) {
          throw new IllegalStateException("Migration didn't properly handle load_h(com.torvifen.warehouse.repository.model.db.LoadHeader).\n"
                  + " Expected:\n" + _infoLoadH + "\n"
                  + " Found:\n" + _existingLoadH);
        }
        // load_i mirrors unload_i column for column; only the table and index names and the
        // referenced header differ.
        final HashMap<String, TableInfo.Column> _columnsLoadI = new HashMap<String, TableInfo.Column>(10);
        _columnsLoadI.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLoadI.put("header_id", new TableInfo.Column("header_id", "INTEGER", true, 0));
        _columnsLoadI.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsLoadI.put("id_sku", new TableInfo.Column("id_sku", "TEXT", false, 0));
        _columnsLoadI.put("stock_status_id", new TableInfo.Column("stock_status_id", "TEXT", false, 0));
        _columnsLoadI.put("warehouse_enabled", new TableInfo.Column("warehouse_enabled", "INTEGER", false, 0));
        _columnsLoadI.put("scan_note", new TableInfo.Column("scan_note", "TEXT", false, 0));
        _columnsLoadI.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsLoadI.put("barcodes", new TableInfo.Column("barcodes", "TEXT", false, 0));
        _columnsLoadI.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoadI = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key must point at load_h, not unload_h, even though the two header tables
        // have the same layout.
        _foreignKeysLoadI.add(new TableInfo.ForeignKey("load_h", "CASCADE", "NO ACTION",Arrays.asList("header_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLoadI = new HashSet<TableInfo.Index>(1);
        _indicesLoadI.add(new TableInfo.Index("idx_load_i_header", false, Arrays.asList("header_id")));
        final TableInfo _infoLoadI = new TableInfo("load_i", _columnsLoadI, _foreignKeysLoadI, _indicesLoadI);
        final TableInfo _existingLoadI = TableInfo.read(db, "load_i");
        if (! _infoLoadI.equals(_existingLoadI)) {
          throw new IllegalStateException("Migration didn't properly handle load_i(com.torvifen.warehouse.repository.model.db.LoadItem).\n"
                  + " Expected:\n" + _infoLoadI + "\n"
                  + " Found:\n" + _existingLoadI);
        }
        // stocks has eleven columns and is validated with empty foreign-key and index sets,
        // matching its plain CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStocks = new HashMap<String, TableInfo.Column>(11);
        _columnsStocks.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsStocks.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsStocks.put("sales_point_id", new TableInfo.Column("sales_point_id", "INTEGER", true, 0));
        _columnsStocks.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsStocks.put("id_sku", new TableInfo.Column("id_sku", "TEXT", false, 0));
        _columnsStocks.put("stock_status_id", new TableInfo.Column("stock_status_id", "TEXT", false, 0));
        _columnsStocks.put("warehouse_enabled", new TableInfo.Column("warehouse_enabled", "INTEGER", false, 0));
        _columnsStocks.put("scan_note", new TableInfo.Column("scan_note", "TEXT", false, 0));
        _columnsStocks.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsStocks.put("barcodes", new TableInfo.Column("barcodes", "TEXT", false, 0));
        _columnsStocks.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStocks = new TableInfo("stocks", _columnsStocks, _foreignKeysStocks, _indicesStocks);
        final TableInfo _existingStocks = TableInfo.read(db, "stocks");
        if (! _infoStocks.equals(_existingStocks)) {
          throw new IllegalStateException("Migration didn't properly handle stocks(com.torvifen.warehouse.repository.model.db.Stock).\n"
                  + " Expected:\n" + _infoStocks + "\n"
                  + " Found:\n" + _existingStocks);
        }
      }
    }, "a5b2fd97e2f7834dd13bc6711ad50caa");
    // configuration.name becomes the database file name. The RoomOpenHelper is installed as the
    // callback, so the framework's create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(openHelper).build();
    // The factory that was supplied when the database was built produces the real SQLite helper,
    // so the storage backend is chosen there rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqLiteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table whose writes should notify observers. A new table left out of this list
    // would not trigger refreshes for queries that read it.
    return new InvalidationTracker(this, "purchase_h","purchase_i","unload_h","unload_i","load_h","load_i","stocks");
  }

  @Override
  public DocumentDao warehouseDao() {
    // The fast path avoids locking once the DAO exists, relying on the volatile read.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      // Locking on the database instance and re-checking inside the lock ensures that two threads
      // racing on the first call still share one DocumentDao_Impl.
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new DocumentDao_Impl(this);
        }
        return daoInstance;
      }
    }
  }
}
