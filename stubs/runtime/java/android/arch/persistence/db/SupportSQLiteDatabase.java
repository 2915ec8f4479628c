// Stand-in for the SupportSQLite library's SupportSQLiteDatabase: the database calls Room makes.
package android.arch.persistence.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    SupportSQLiteStatement compileStatement(String sql);

    Cursor query(SupportSQLiteQuery query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
