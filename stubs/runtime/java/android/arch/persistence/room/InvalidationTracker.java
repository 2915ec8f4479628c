// Stand-in for the Room library's InvalidationTracker: SQLite triggers mark the tables each write
// touches, and after the outermost transaction the observers of those tables are told.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class InvalidationTracker {
    private static final String LOG_TABLE = "room_table_modification_log";

    private final RoomDatabase mDatabase;
    private final String[] mTableNames;
    private final List<WeakReference<Observer>> mObservers = new CopyOnWriteArrayList<>();
    private volatile SupportSQLiteDatabase mDb;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        mDatabase = database;
        mTableNames = tableNames;
    }

    /** One flag row per table in a temporary log, set by triggers on every insert, update and delete. */
    void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < mTableNames.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " VALUES(" + id + ", 0)");
            // Triggers are made at init for every table, while the library creates and drops them
            // only for tables that currently have observers.
            for (String op : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + mTableNames[id] + "_" + op
                        + "` AFTER " + op + " ON `" + mTableNames[id] + "` BEGIN UPDATE " + LOG_TABLE
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        mDb = db;
    }

    /**
     * Table names go unchecked, so an unknown or differently cased name never matches. The library
     * throws IllegalArgumentException for unknown tables and matches names case-insensitively.
     */
    public void addWeakObserver(Observer observer) {
        mObservers.add(new WeakReference<>(observer));
    }

    /** Reads and clears the flags in one transaction, then notifies the observers of the changed tables. */
    void refreshVersionsSync() {
        SupportSQLiteDatabase db = mDb;
        if (db == null) {
            return;
        }
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            Cursor cursor = mDatabase.query(RoomSQLiteQuery.acquire("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1", 0));
            try {
                while (cursor.moveToNext()) {
                    changed.add(mTableNames[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            db.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (changed.isEmpty()) {
            return;
        }
        for (WeakReference<Observer> reference : mObservers) {
            Observer observer = reference.get();
            if (observer == null) {
                mObservers.remove(reference);
                continue;
            }
            Set<String> tables = new HashSet<>(observer.mTables);
            tables.retainAll(changed);
            if (!tables.isEmpty()) {
                observer.onInvalidated(tables);
            }
        }
    }

    public abstract static class Observer {
        final Set<String> mTables = new HashSet<>();

        protected Observer(String firstTable, String... rest) {
            mTables.add(firstTable);
            mTables.addAll(Arrays.asList(rest));
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
