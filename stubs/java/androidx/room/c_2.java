package androidx.room;

import java.util.Map;
import java.util.Set;

// Stand-in for InvalidationTracker under the short name that a generated database uses.
public class c_2 extends InvalidationTracker {
    public c_2(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
