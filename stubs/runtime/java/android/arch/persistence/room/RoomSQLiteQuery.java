// Stand-in for the Room library's RoomSQLiteQuery: a query with its arguments, bound when it runs.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;

import java.util.Arrays;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String mSql;
    private final Object[] mArgs;

    private RoomSQLiteQuery(String sql, int argumentCount) {
        mSql = sql;
        mArgs = new Object[argumentCount];
    }

    /**
     * Always makes a new query, unlike Room, whose acquire reuses a pooled query of at least that
     * capacity.
     */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public String getSql() {
        return mSql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < mArgs.length; i++) {
            Object arg = mArgs[i];
            if (arg instanceof Long) {
                program.bindLong(i + 1, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(i + 1, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(i + 1, (String) arg);
            } else {
                program.bindNull(i + 1);
            }
        }
    }

    @Override
    public void bindNull(int index) {
        mArgs[index - 1] = null;
    }

    @Override
    public void bindLong(int index, long value) {
        mArgs[index - 1] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        mArgs[index - 1] = value;
    }

    @Override
    public void bindString(int index, String value) {
        mArgs[index - 1] = value;
    }

    /** Nothing is pooled here; the arguments are dropped. */
    public void release() {
        Arrays.fill(mArgs, null);
    }
}
