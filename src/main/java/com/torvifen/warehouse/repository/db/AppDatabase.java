/*
 * Defines the Room database stored in warehouse.db, which exposes a DocumentDao and carries schema
 * migrations from version 1 through 4. getInstance registers all three migrations, so Room can
 * chain them from whatever older version is on disk. The 2→3 and 3→4 steps drop and recreate the
 * purchase, load, unload and stock tables, so rows in those tables do not carry across those
 * upgrades. The 1→2 step only adds a column and keeps existing data.
 */
package com.torvifen.warehouse.repository.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import com.torvifen.warehouse.repository.db.dao.DocumentDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Adds a nullable text column id_tax to purchase_i. Existing rows get NULL in it, and no other
     * table changes.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE purchase_i ADD COLUMN id_tax TEXT");
        }
    };

    /**
     * Rebuilds four tables from fresh definitions. DROP TABLE has no IF EXISTS, so each of these
     * tables must already exist in the version 2 file. Because each drop runs before its create,
     * IF NOT EXISTS always creates a new empty table.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // drop existing tables
            database.execSQL("DROP TABLE purchase_h");
            database.execSQL("CREATE TABLE IF NOT EXISTS purchase_h (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "user_id INTEGER NOT NULL, " +
                        "created_at INTEGER NOT NULL, " +
                        "number INTEGER, " +
                        "numbering_id TEXT, " +
                        "prefix TEXT, " +
                        "suffix TEXT, " +
                        "supplier_id TEXT, " +
                        "supplier_name TEXT, " +
                        "note TEXT, " +
                        "number_of_items INTEGER)");

            database.execSQL("DROP TABLE load_h");
            // load_h and unload_h get identical column layouts and differ only in table name.
            database.execSQL("CREATE TABLE IF NOT EXISTS load_h (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "movement_type INTEGER, " +
                    "number_of_movements INTEGER)");

            database.execSQL("DROP TABLE unload_h");
            database.execSQL("CREATE TABLE IF NOT EXISTS unload_h (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "movement_type INTEGER, " +
                    "number_of_movements INTEGER)");

            database.execSQL("DROP TABLE stocks");
            database.execSQL("CREATE TABLE IF NOT EXISTS stocks (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "barcode TEXT, " +
                    "id_sku TEXT, " +
                    "stock_status_id TEXT, " +
                    "warehouse_enabled INTEGER, " +
                    "scan_note TEXT, " +
                    "description TEXT, " +
                    "barcodes TEXT, " +
                    "quantity INTEGER)");
        }
    };

    /**
     * Repeats the 2→3 rebuild but adds a NOT NULL sales_point_id to all four tables. The tables
     * are recreated empty, so the new non-null column needs no default value for old rows.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // drop existing tables
            database.execSQL("DROP TABLE purchase_h");
            database.execSQL("CREATE TABLE IF NOT EXISTS purchase_h (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "sales_point_id INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "number INTEGER, " +
                    "numbering_id TEXT, " +
                    "prefix TEXT, " +
                    "suffix TEXT, " +
                    "supplier_id TEXT, " +
                    "supplier_name TEXT, " +
                    "note TEXT, " +
                    "number_of_items INTEGER)");

            database.execSQL("DROP TABLE load_h");
            database.execSQL("CREATE TABLE IF NOT EXISTS load_h (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "sales_point_id INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "movement_type INTEGER, " +
                    "number_of_movements INTEGER)");

            database.execSQL("DROP TABLE unload_h");
            database.execSQL("CREATE TABLE IF NOT EXISTS unload_h (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "sales_point_id INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "movement_type INTEGER, " +
                    "number_of_movements INTEGER)");

            database.execSQL("DROP TABLE stocks");
            database.execSQL("CREATE TABLE IF NOT EXISTS stocks (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id INTEGER NOT NULL, " +
                    "sales_point_id INTEGER NOT NULL, " +
                    "barcode TEXT, " +
                    "id_sku TEXT, " +
                    "stock_status_id TEXT, " +
                    "warehouse_enabled INTEGER, " +
                    "scan_note TEXT, " +
                    "description TEXT, " +
                    "barcodes TEXT, " +
                    "quantity INTEGER)");
        }
    };


    /**
     * Room generates the body of this accessor for the DAO.
     */
    public abstract DocumentDao warehouseDao();

    /**
     * Each call builds a new database object, so callers that want one shared instance must keep
     * the result. Passing the application context keeps a shorter-lived context such as an
     * Activity from being held by the database.
     */
    public static AppDatabase getInstance(Context context) {
        // Room selects migrations by the start and end versions each one declares. For example, an
        // install at version 1 runs 1→2, then 2→3, then 3→4, while an install at version 3 runs
        // only 3→4.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "warehouse.db").
                addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4).build();
    }
}
