package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The tables of a RoomDatabase whose changes observers may follow, as createInvalidationTracker
 * lists them: names are kept lower-case (SQLite table names are case-insensitive), with the
 * shadow-table map (table to its shadow table) and the view map (view to the tables it reads).
 * Nothing registers an observer yet, so it only holds the schema's table set.
 */
public final class InvalidationTracker {
    public final RoomDatabase database;
    public final Map<String, String> shadowTablesMap;
    public final Map<String, Set<String>> viewTables;
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.shadowTablesMap = shadowTablesMap;
        this.viewTables = viewTables;
        this.tableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            this.tableNames[i] = tableNames[i].toLowerCase(Locale.US);
        }
    }
}
