// Stand-in for the Room library's RoomOpenHelper: creates the schema, runs the migrations in
// order, validates the result and checks the stored identity hash on open.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.migration.Migration;
import android.database.Cursor;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration mConfiguration;
    private final Delegate mDelegate;
    private final String mIdentityHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    /** Takes the longest registered step from each version until newVersion is reached. */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        for (int version = oldVersion; version < newVersion; ) {
            Migration next = null;
            for (Migration migration : mConfiguration.migrations) {
                if (migration.startVersion == version && migration.endVersion <= newVersion
                        && (next == null || migration.endVersion > next.endVersion)) {
                    next = migration;
                }
            }
            // Without a path this always fails, while the library drops and recreates all tables
            // when the builder allowed destructive migration.
            if (next == null) {
                throw new IllegalStateException("A migration from " + version + " to " + newVersion + " is necessary but none was added.");
            }
            next.migrate(db);
            version = next.endVersion;
        }
        mDelegate.validateMigration(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SupportSQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
        stmt.bindString(1, mIdentityHash);
        stmt.executeInsert();
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String identityHash = null;
        Cursor cursor = db.query(RoomSQLiteQuery.acquire("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 0));
        try {
            if (cursor.moveToFirst()) {
                identityHash = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (!mIdentityHash.equals(identityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity: the schema changed without a version change.");
        }
        mDelegate.onOpen(db);
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        protected abstract void createAllTables(SupportSQLiteDatabase database);

        protected abstract void dropAllTables(SupportSQLiteDatabase database);

        protected abstract void onCreate(SupportSQLiteDatabase database);

        protected abstract void onOpen(SupportSQLiteDatabase database);

        protected abstract void validateMigration(SupportSQLiteDatabase database);
    }
}
