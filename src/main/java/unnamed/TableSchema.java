package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A table as read from the database: columns by name, foreign keys, and indices. A null index
 * set means the indices could not be read, and is then left out of the comparison.
 */
public final class TableSchema {
    public final String name;
    public final Map columns;
    public final Set foreignKeys;
    public final Set indices;

    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads a table's schema from an open framework database. */
    public static TableSchema read(android.database.sqlite.SQLiteDatabase database, String tableName) {
        return AppUtils6.readTableSchema(new SqliteDbConnection(database), tableName);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableSchema)) {
            return false;
        }
        TableSchema schema = (TableSchema) other;
        if (!name.equals(schema.name) || !columns.equals(schema.columns) || !foreignKeys.equals(schema.foreignKeys)) {
            return false;
        }
        return indices == null || schema.indices == null || indices.equals(schema.indices);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public final String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices="
                + indices + '}';
    }
}
