/*
 * Holds schema migrations grouped by start version, with each group mapping end versions to the
 * migration between the two. Start versions keep insertion order, and the TreeMap sorts end
 * versions within a group in ascending order. Both constructor branches create the same empty map.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap<Integer, TreeMap<Integer, TableMigration>> mMigrations;

    public MigrationContainer(int variant) {
        switch (variant) {
            case 1:
                mMigrations = new LinkedHashMap<Integer, TreeMap<Integer, TableMigration>>();
                return;
            default:
                mMigrations = new LinkedHashMap<Integer, TreeMap<Integer, TableMigration>>();
                return;
        }
    }

    public void addMigration(TableMigration migration) {
        final int start = migration.startVersion;
        final int end = migration.endVersion;
        TreeMap<Integer, TableMigration> targetMap = mMigrations.get(start);

        if (targetMap == null) {
            targetMap = new TreeMap<Integer, TableMigration>();
            mMigrations.put(start, targetMap);
        }
        // A second migration with the same start and end versions replaces the first, after a
        // warning is logged.
        if (targetMap.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + targetMap.get(end) + " with " + migration);
        }
        targetMap.put(end, migration);
    }
}
