/*
 * Static helpers for launcher shortcut items: resolving creator activities, walking grid cells,
 * clamping spans, and deleting home items along with drawer resource rows nothing else references.
 * resolveItemId parses an item's JSON core to find its resource id. deleteItems collects those
 * ids, deletes the items, then removeOrphanShortcuts rescans every remaining item and deletes each
 * collected resource no longer referenced. insertShortcuts runs that deletion inside a database
 * transaction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ShortcutUtils {
    /**
     * Shared codec that resolveItemId uses to parse item core JSON.
     */
    public static final JsonCodec converter = new JsonCodec();
    /** The shortcut caches ContainerFragment.onPause clears with its own state. */
    public static Object cachedHost;
    public static Object cachedEntry;
    public static Object cachedItems;

    /** The creator activity (flattened component) as a CREATE_SHORTCUT entry, or null when gone. */
    public static ResolveInfo resolveShortcut(Context context, String component) {
        // A null or malformed component returns null before any package lookup.
        ComponentName name = component == null ? null : ComponentName.unflattenFromString(component);
        if (name == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT).addCategory(Intent.CATEGORY_DEFAULT)
                .setComponent(name);
        // resolveActivity returns null when the component no longer resolves.
        return context.getPackageManager().resolveActivity(intent, 0);
    }

    /**
     * Offers the action the grid's cells from (column, row) on, row by row, until it takes one.
     */
    public static void forEachCell(GridWrapper cells, int column, int row, CellPlacementAction action) {
        int columns = cells.getColumnCount();
        // The row count is the outer array length; the column count comes from getColumnCount.
        int rows = ((Deletable[][]) cells.grid).length;
        for (int y = row; y < rows; y++) {
            // Only the first row starts at column; later rows start at 0. Example: column 2, row 1
            // on a 4x3 grid visits (2,1), (3,1), then (0,2) through (3,2).
            for (int x = y == row ? column : 0; x < columns; x++) {
                if (action.tryCell(cells, x, y)) {
                    return;
                }
            }
        }
    }

    /** An item's span cut to the grid: position = columns taken, length = rows taken. */
    public static ViewSpan createClampedPoint(int columns, int rows, int spanX, int spanY) {
        // Example: a 5x2 span on a 4x4 grid becomes 4 columns by 2 rows.
        return new ViewSpan(Math.min(spanX, columns), Math.min(spanY, rows), 0);
    }

    /**
     * Returns the resource id stored in a shortcut item's (type 30000) core JSON. Returns 0 for
     * a null item, another type, empty core, unparsable JSON, a non-positive id, or a non-legacy
     * intent when requireLegacyIntent is set.
     */
    public static long resolveItemId(LauncherItemEntity homeMetadata, boolean requireLegacyIntent) {
        if (homeMetadata == null) return 0L;
        if (homeMetadata.itemType != 30000) return 0L;
        if (TextUtils.isEmpty(homeMetadata.core)) return 0L;
        // Parse failures surface as RuntimeException and are swallowed, so the result is 0.
        try {
            ShortcutRecord record = (ShortcutRecord) converter.fromJson(ShortcutRecord.class, homeMetadata.core);
            if (record != null && record.resId > 0L && (!requireLegacyIntent || record.isLegacyIntent())) {
                return record.resId;
            }
        } catch (RuntimeException ignored) {
        }
        return 0L;
    }

    public static LinkedHashSet<Long> collectLinkedIds(List<LauncherItemEntity> list5) {
        LinkedHashSet<Long> linkedHashSet5 = new LinkedHashSet<>();
        if (list5 != null) {
            for (LauncherItemEntity m : list5) {
                // Only legacy-intent records count, so other shortcuts' resource ids are never
                // collected for cleanup.
                long id = resolveItemId(m, true);
                if (id > 0) linkedHashSet5.add(id);
            }
        }
        return linkedHashSet5;
    }

    // Deletes shortcut resources no remaining item points to, except legacy shortcut operations
    public static void removeOrphanShortcuts(LauncherDatabase launcherDatabase, LinkedHashSet<Long> linkedHashSet5) {
        // An empty set returns before any database read.
        if (linkedHashSet5.isEmpty()) return;
        ArrayList all = launcherDatabase.getHomeMetadataDao().getAll();
        Set<Long> usedIds = new LinkedHashSet<>();
        for (LauncherItemEntity m : (ArrayList<LauncherItemEntity>) all) {
            // Remaining items count whatever their intent kind, so any surviving reference keeps a
            // resource.
            long id = resolveItemId(m, false);
            if (id > 0) usedIds.add(id);
        }
        // Iterates a copy, leaving the caller's set unchanged.
        for (Long id : new LinkedHashSet<>(linkedHashSet5)) {
            if (id != null && id > 0 && !usedIds.contains(id)) {
                ArrayList list = launcherDatabase.getDrawerFolderDao().getById(id);
                // A resource is skipped unless exactly one row matches the id.
                if (list.size() != 1) continue;
                ResourceEntity entity = (ResourceEntity) list.get(0);
                // Only resources of type 2 are deleted.
                if (entity.resType != 2) continue;
                // Rows whose component starts with the legacy op prefix are kept; a null component
                // still allows deletion.
                String tag = entity.component;
                if (tag == null || !tag.startsWith("legacy-shortcut-op:v1:"))
                    launcherDatabase.getDrawerFolderDao().delete(entity);
            }
        }
    }

    public static ThemeInstaller deleteItems(LauncherDatabase launcherDatabase, List<LauncherItemEntity> list) {
        LinkedHashMap<Long, LauncherItemEntity> map = new LinkedHashMap<>();
        ArrayList list2;
        if (list == null) {
            list2 = new ArrayList<>();
        } else {
            for (LauncherItemEntity m : list) {
                // Skips null items, non-positive ids and repeats; each item is reloaded so
                // deletion works on the stored row.
                if (m == null || m.id <= 0 || map.containsKey(m.id)) continue;
                LauncherItemEntity found = launcherDatabase.getHomeMetadataDao().findById(m.id);
                // Keyed by the stored id, the map keeps first-seen order and drops ids no longer
                // in the database.
                if (found != null) map.put(found.id, found);
            }
            list2 = new ArrayList<>(map.values());
        }
        if (list2.isEmpty()) {
            // Nothing to delete still returns a new ThemeInstaller(4), the same as the success
            // path.
            return new ThemeInstaller(4);
        }
        // Ids are collected before deleteAll so the later rescan sees only the items that survive.
        LinkedHashSet<Long> linkedIds = collectLinkedIds(list2);
        launcherDatabase.getHomeMetadataDao().deleteAll(list2);
        removeOrphanShortcuts(launcherDatabase, linkedIds);
        list2.size();
        return new ThemeInstaller(4);
    }

    public static ThemeInstaller insertShortcuts(LauncherDatabase launcherDatabase, List list) {
        ThemeInstaller[] holder = new ThemeInstaller[]{new ThemeInstaller(4)};
        // The lambda cannot assign a local, so it stores deleteItems' result in a one-element
        // array.
        launcherDatabase.runInTransaction(() -> { holder[0] = deleteItems(launcherDatabase, list); });
        return holder[0];
    }
}
