// Stand-in for the SupportSQLite library's SupportSQLiteStatement: a compiled write statement.
package android.arch.persistence.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
