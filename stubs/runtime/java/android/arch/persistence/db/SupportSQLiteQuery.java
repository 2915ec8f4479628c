// Stand-in for the SupportSQLite library's SupportSQLiteQuery: SQL text plus the arguments it binds.
package android.arch.persistence.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
