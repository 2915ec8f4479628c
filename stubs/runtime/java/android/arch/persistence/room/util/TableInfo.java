// Stand-in for the Room library's TableInfo: a table's columns, foreign keys and indices, as
// expected by generated code or as read back from SQLite, compared after migrations.
package android.arch.persistence.room.util;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        for (String[] row : rows(database, "PRAGMA table_info(`" + tableName + "`)")) {
            // cid, name, type, notnull, dflt_value, pk
            columns.put(row[1], new Column(row[1], row[2], "1".equals(row[3]), Integer.parseInt(row[5])));
        }
        Map<String, List<String[]>> keyRows = new TreeMap<>();
        for (String[] row : rows(database, "PRAGMA foreign_key_list(`" + tableName + "`)")) {
            // id, seq, table, from, to, on_update, on_delete, match; rows come in seq order
            keyRows.computeIfAbsent(row[0], id -> new ArrayList<>()).add(row);
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        for (List<String[]> key : keyRows.values()) {
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] row : key) {
                from.add(row[3]);
                to.add(row[4]);
            }
            foreignKeys.add(new ForeignKey(key.get(0)[2], key.get(0)[6], key.get(0)[5], from, to));
        }
        Set<Index> indices = new HashSet<>();
        for (String[] row : rows(database, "PRAGMA index_list(`" + tableName + "`)")) {
            // seq, name, unique, origin, partial; only indices made by CREATE INDEX
            if ("c".equals(row[3])) {
                List<String> indexColumns = new ArrayList<>();
                for (String[] column : rows(database, "PRAGMA index_info(`" + row[1] + "`)")) {
                    indexColumns.add(column[2]);
                }
                indices.add(new Index(row[1], "1".equals(row[2]), indexColumns));
            }
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    private static List<String[]> rows(SupportSQLiteDatabase database, String sql) {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = database.query(RoomSQLiteQuery.acquire(sql, 0));
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo that = (TableInfo) o;
        // Indices are always compared, so a null index set throws here, unlike Room, which counts
        // a null index set on either side as a match.
        return name.equals(that.name) && columns.equals(that.columns) && foreignKeys.equals(that.foreignKeys) && indices.equals(that.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** Equal when their descriptions are equal. */
    abstract static class Value {
        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && o.toString().equals(toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }
    }

    /**
     * Column equality goes by the whole description, raw type text included, so INT and INTEGER
     * differ, unlike Room, which compares the type affinity derived from that text.
     */
    public static class Column extends Value {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    public static class ForeignKey extends Value {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    public static class Index extends Value {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
