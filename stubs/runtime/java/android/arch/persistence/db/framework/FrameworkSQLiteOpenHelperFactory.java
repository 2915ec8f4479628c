// Stand-in for the SupportSQLite library's framework implementation: the SupportSQLite interfaces
// over android.database.sqlite.
package android.arch.persistence.db.framework;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // No error handler is passed, so corruption gets the framework's default handling, whereas
        // the library routes it to the callback's onCorruption.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new Database(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new Database(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new Database(db));
            }
        };
        // Each getWritableDatabase call makes a fresh Database wrapper, while the library reuses
        // one wrapper for the open database.
        return () -> new Database(helper.getWritableDatabase());
    }

    static class Database implements SupportSQLiteDatabase {
        private final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void execSQL(String sql) {
            db.execSQL(sql);
        }

        @Override
        public SupportSQLiteStatement compileStatement(String sql) {
            return new Program(db.compileStatement(sql));
        }

        /** The arguments are bound by the query itself when the cursor's program is made. */
        @Override
        public Cursor query(SupportSQLiteQuery query) {
            return db.rawQueryWithFactory((database, driver, editTable, program) -> {
                query.bindTo(new Program(program));
                return new SQLiteCursor(driver, editTable, program);
            }, query.getSql(), new String[0], null);
        }

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }

        @Override
        public boolean inTransaction() {
            return db.inTransaction();
        }
    }

    static class Program implements SupportSQLiteStatement {
        private final SQLiteProgram program;

        Program(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindDouble(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public int executeUpdateDelete() {
            return ((SQLiteStatement) program).executeUpdateDelete();
        }

        @Override
        public long executeInsert() {
            return ((SQLiteStatement) program).executeInsert();
        }
    }
}
