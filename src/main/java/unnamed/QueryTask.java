/*
 * Runnable that reads app label records from an AppLabelRepository and hands one list of
 * LauncherAppItems to a ListCallback. Both kinds start with the repository's clearOnce. Kind 0
 * runs a fixed SQL query on the Room database behind the repository's store, maps every column of
 * each row into a new LauncherAppItem, and keeps the items the repository's filter reports as
 * visible. Any other kind takes every row from getAll and filters it through ClampMath.filterList
 * with the same filter. When more than one item remains, it sorts them by a key-position map built
 * from the repository's cloudLoader.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QueryTask implements Runnable {
    /**
     * 0 selects the SQL path; every other value selects the getAll path.
     */
    public final int kind;
    public final AppLabelRepository manager;
    public final ListCallback callback;

    /**
     * Arguments come as kind, callback, manager, which differs from the field order.
     */
    public QueryTask(final int kind, final ListCallback callback, final AppLabelRepository manager) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final ListCallback callback = this.callback;
        final AppLabelRepository manager = this.manager;
        switch (kind) {
            case 0: {
                manager.clearOnce();
                final ImageLoader filter = manager.filter;
                final AppLabelDao_Impl a = (AppLabelDao_Impl) manager.store;
                // The query keeps rows with is_enabled 1 and at least one of the visibility bits
                // 2, 4 and 8 set, ordered by freq from highest down.
                final SqliteStatement2 obtain = SqliteStatement2.obtain(0, "SELECT * FROM app_labels WHERE is_enabled = 1 AND (visibility & 14) != 0 ORDER BY freq DESC");
                final RoomDatabase a2 = a.__db;
                a2.assertNotMainThread();
                // The cursor and statement are released in the finally block below. A failed
                // column lookup or read still frees them, and the exception then leaves run
                // without calling the callback.
                final Cursor queryCursor = IconEditHelper.queryCursor(a2, obtain);
                ArrayList<LauncherAppItem> list2;
                try {
                    // Column indices are looked up once by name before the loop, and
                    // getColumnIndexOrThrow fails if a column is missing from the result.
                    final int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "label");
                    final int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "custom_label");
                    final int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "custom_icon_path");
                    final int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "lang");
                    final int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "sort_key");
                    final int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "category");
                    final int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "category_check_time");
                    final int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "custom_category");
                    final int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "color");
                    final int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "custom_color");
                    final int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "is_enabled");
                    final int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "is_locked");
                    final int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "freq");
                    final int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "install_time");
                    final int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "is_main");
                    final int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "is_single");
                    final int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "visibility");
                    final int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "app_key");
                    final int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "component");
                    final int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "pkg");
                    final int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "activity");
                    final int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "user");
                    final int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(queryCursor, "version");
                    // The list is sized to the row count, so it does not have to grow while rows
                    // are added.
                    list2 = new ArrayList<LauncherAppItem>(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        final LauncherAppItem e = new LauncherAppItem();
                        // Text columns go through isNull so SQL NULL stays Java null; numeric
                        // columns are read directly without that check.
                        if (queryCursor.isNull(columnIndexOrThrow)) {
                            e.label = null;
                        }
                        else {
                            e.label = queryCursor.getString(columnIndexOrThrow);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow2)) {
                            e.customLabel = null;
                        }
                        else {
                            e.customLabel = queryCursor.getString(columnIndexOrThrow2);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow3)) {
                            e.customIconPath = null;
                        }
                        else {
                            e.customIconPath = queryCursor.getString(columnIndexOrThrow3);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow4)) {
                            e.language = null;
                        }
                        else {
                            e.language = queryCursor.getString(columnIndexOrThrow4);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow5)) {
                            e.searchKey = null;
                        }
                        else {
                            e.searchKey = queryCursor.getString(columnIndexOrThrow5);
                        }
                        e.category = queryCursor.getInt(columnIndexOrThrow6);
                        e.categoryCheckTime = queryCursor.getLong(columnIndexOrThrow7);
                        if (queryCursor.isNull(columnIndexOrThrow8)) {
                            e.customCategory = null;
                        }
                        else {
                            e.customCategory = queryCursor.getString(columnIndexOrThrow8);
                        }
                        // The color column is written to rank, and custom_color to customColor.
                        e.rank = queryCursor.getInt(columnIndexOrThrow9);
                        e.customColor = queryCursor.getInt(columnIndexOrThrow10);
                        // Integer columns become booleans where any non-zero value counts as true:
                        // is_locked sets hidden, is_main sets excluded and is_single sets blocked.
                        e.enabled = (queryCursor.getInt(columnIndexOrThrow11) != 0);
                        e.hidden = (queryCursor.getInt(columnIndexOrThrow12) != 0);
                        e.freq = queryCursor.getInt(columnIndexOrThrow13);
                        e.firstInstallTime = queryCursor.getLong(columnIndexOrThrow14);
                        e.excluded = (queryCursor.getInt(columnIndexOrThrow15) != 0);
                        e.blocked = (queryCursor.getInt(columnIndexOrThrow16) != 0);
                        // The visibility bit mask is copied unchanged into flags.
                        e.flags = queryCursor.getInt(columnIndexOrThrow17);
                        if (queryCursor.isNull(columnIndexOrThrow18)) {
                            e.appKey = null;
                        }
                        else {
                            e.appKey = queryCursor.getString(columnIndexOrThrow18);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow19)) {
                            e.component = null;
                        }
                        else {
                            e.component = queryCursor.getString(columnIndexOrThrow19);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow20)) {
                            e.pkg = null;
                        }
                        else {
                            e.pkg = queryCursor.getString(columnIndexOrThrow20);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow21)) {
                            e.activity = null;
                        }
                        else {
                            e.activity = queryCursor.getString(columnIndexOrThrow21);
                        }
                        e.user = queryCursor.getLong(columnIndexOrThrow22);
                        e.version = queryCursor.getLong(columnIndexOrThrow23);
                        // Rows are added in cursor order, so the list keeps the freq ordering from
                        // the SQL.
                        list2.add(e);
                    }
                }
                finally {
                    queryCursor.close();
                    obtain.release();
                }
                final ArrayList<LauncherAppItem> list3 = new ArrayList<LauncherAppItem>();
                // An empty result skips the loop, and the callback still receives an empty list
                // rather than null.
                if (!list2.isEmpty()) {
                    for (final LauncherAppItem e2 : list2) {
                        // This second pass keeps only items the repository's filter reports as
                        // visible, in the same order.
                        if (filter.isVisibleItem(e2)) {
                            list3.add(e2);
                        }
                    }
                }
                callback.onResult(list3);
                return;
            }
            default: {
                manager.clearOnce();
                final MultiTypeHolder2 a3 = manager.cloudLoader;
                // getAll is filtered by ClampMath.filterList with the repository's filter before
                // any ordering is applied.
                final ArrayList l = ClampMath.filterList(((AppLabelDao_Impl) manager.store).getAll(), manager.filter, false, false);
                // Zero or one item cannot change order, so such lists go to the callback unsorted.
                if (l.size() > 1) {
                    // stableApps comes from the cloudLoader's first supplier. The map gives each
                    // entry its position, so [x, y, z] maps x to 0, y to 1 and z to 2, and a
                    // repeated entry keeps its last index.
                    final List stableApps = (List) ((LazyValueSupplier) a3.first).get();
                    final HashMap map = new HashMap<>();
                    for (int i = 0; i < stableApps.size(); ++i) {
                        map.put((String) stableApps.get(i), i);
                    }
                    final int size = stableApps.size();
                    // The comparator receives the loader, the position map and the list's size.
                    final TaggedHolder2 comparator = new TaggedHolder2(a3, map, size, 20);
                    final LegacyKmsSerialization second = (LegacyKmsSerialization) a3.second;
                    // l is handed to sortByKey with the comparator and a DepthComparator, then
                    // passed on to the callback.
                    LauncherUtils4.sortByKey(l, comparator, new DepthComparator(1));
                }
                callback.onResult(l);
                return;
            }
        }
    }
}
