// Stand-in for the Room library's RoomDatabase: opens the generated <Name>_Impl over the framework
// SQLite helper, runs transactions and tells the InvalidationTracker when the outermost one ends.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    /**
     * This list is never assigned in this stub, so it stays null, while the library fills it from
     * the callbacks added to the builder.
     */
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper mOpenHelper;
    private InvalidationTracker mInvalidationTracker;

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public void init(DatabaseConfiguration configuration) {
        mInvalidationTracker = createInvalidationTracker();
        mOpenHelper = createOpenHelper(configuration);
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    /**
     * No main-thread check is made, while the library throws IllegalStateException for queries on
     * the main thread unless these were allowed.
     */
    public Cursor query(SupportSQLiteQuery query) {
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SupportSQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            // The refresh runs synchronously on the caller's thread, while the library schedules
            // it on a background executor.
            mInvalidationTracker.refreshVersionsSync();
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;
        private final List<Migration> mMigrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            mMigrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Instantiates the generated class named after the database class with an _Impl suffix. */
        @SuppressWarnings("unchecked")
        public T build() {
            T database;
            try {
                database = (T) Class.forName(mDatabaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + mDatabaseClass.getName(), e);
            }
            database.init(new DatabaseConfiguration(mContext, mName, new FrameworkSQLiteOpenHelperFactory(), mMigrations));
            return database;
        }
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
