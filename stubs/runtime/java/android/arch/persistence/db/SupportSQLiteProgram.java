// Stand-in for the SupportSQLite library's SupportSQLiteProgram: the arguments of a compiled SQL program.
package android.arch.persistence.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);
}
