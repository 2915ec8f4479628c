// Stand-in for the Room library's DatabaseConfiguration: what a generated database needs to open itself.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    /**
     * This is a plain list, while the library keeps migrations in a MigrationContainer keyed by
     * versions.
     */
    public final List<Migration> migrations;

    DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory, List<Migration> migrations) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrations = migrations;
    }
}
