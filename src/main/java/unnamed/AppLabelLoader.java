/*
 * Loads launcher app rows from the app_labels table and hands the list to a ListCallback. The mode
 * picks the query: 0 gives the most used apps, 1 gives enabled apps newest install first, and any
 * other mode gives the enabled apps of one category, highest freq first. Each branch calls the
 * repository's clearOnce, queries through its store, and filters the rows with its filter via
 * ClampMath.filterList. It then trims the list to a size before delivery. The limit field is a
 * count in modes 0 and 1 but a category in the other mode. Modes 1 and the default copy every
 * column into a LauncherAppItem with the same column-to-field mapping.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class AppLabelLoader implements Runnable {

    /**
     * Read only in run: 0, 1, or any other value for the category query.
     */
    public final int mode;
    /**
     * Supplies clearOnce, the store, the filter and limitList to every branch.
     */
    public final AppLabelRepository owner;
    public final ListCallback callback;
    /**
     * The maximum number of items in modes 0 and 1, but the category bound into the query in the
     * default mode.
     */
    public final int limit;

    /**
     * Convenience form that always selects mode 0.
     */
    public AppLabelLoader(int limit, ListCallback callback, AppLabelRepository repository) {
        this.mode = 0;
        this.owner = repository;
        this.limit = limit;
        this.callback = callback;
    }

    public AppLabelLoader(AppLabelRepository repository, ListCallback callback, int limit, int mode) {
        this.mode = mode;
        this.owner = repository;
        this.callback = callback;
        this.limit = limit;
    }

    @Override
    public final void run() {
        ArrayList<LauncherAppItem> filtered;
        switch (mode) {
            // Mode 0: at most limit of the most frequent apps.
            case 0: {
                AppLabelRepository appLabelRepository = owner;
                int maxResults = limit;
                ListCallback listCallback = callback;
                // Every branch calls this first, before its query runs.
                appLabelRepository.clearOnce();
                // Fetches extra rows so enough survive filtering: limit 5 fetches max(20, 9) = 20,
                // limit 1 fetches max(4, 5) = 5, and limit 0 fetches 4.
                int fetchSize = Math.max(maxResults * 4, maxResults + 4);
                // This branch passes true for both filterList flags, while the other branches pass
                // false for both.
                filtered = ClampMath.filterList(
                        ((AppLabelDao_Impl) appLabelRepository.store).getMostFrequent(fetchSize), appLabelRepository.filter, true, true);

                ArrayList<LauncherAppItem> result;
                // Trimmed here directly, not through limitList; the subList view is copied into a
                // new ArrayList, so the delivered list does not depend on filtered.
                if (filtered.size() > maxResults) {
                    result = new ArrayList<>(filtered.subList(0, maxResults));
                } else {
                    result = filtered;
                }

                listCallback.deliver(result);
                break;
            }

            // Mode 1: enabled apps, newest install first, with at most limit left after filtering.
            case 1: {
                AppLabelRepository repo = owner;
                ListCallback onList = callback;
                int maxResults = limit;
                repo.clearOnce();
                // The store is cast to AppLabelDao_Impl to reach its database handle.
                AppLabelDao_Impl impl = (AppLabelDao_Impl) repo.store;
                // The 1 here matches the query's single placeholder, as the 2 in the default
                // branch matches two.
                SqliteStatement2 stmt = SqliteStatement2.obtain(1,
                        "SELECT * FROM app_labels WHERE is_enabled = 1 ORDER BY install_time DESC limit ?");
                // The SQL limit is bound to Integer.MAX_VALUE, so every enabled row comes back;
                // maxResults is applied only later, after filtering, in limitList.
                stmt.bindLong(1, (long) 2147483647);

                RoomDatabase db = impl.__db;
                db.b();

                // The cursor and the statement are both released in the finally block, even if a
                // column lookup or row read throws.
                Cursor cursor = IconEditHelper.queryCursor(db, stmt);
                ArrayList<LauncherAppItem> arrayList;
                try {
                    // Each column index is looked up once by name before the loop and reused for
                    // every row.
                    int labelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
                    int customLabelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
                    int customIconPathIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int langIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
                    int sortKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
                    int categoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
                    int categoryCheckTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
                    int customCategoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
                    int colorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
                    int customColorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
                    int isEnabledIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
                    int isLockedIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
                    int freqIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
                    int installTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
                    int isMainIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
                    int isSingleIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
                    int visibilityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
                    int appKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
                    int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
                    int pkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
                    int activityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
                    int userIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
                    int versionIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");

                    // Sized from the row count, so the list does not grow while it is filled.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LauncherAppItem app = new LauncherAppItem();
                        // Text columns go through isNull, so a SQL NULL becomes a null field.
                        if (cursor.isNull(labelIndex)) {
                            app.label = null;
                        } else {
                            app.label = cursor.getString(labelIndex);
                        }
                        if (cursor.isNull(customLabelIndex)) {
                            app.customLabel = null;
                        } else {
                            app.customLabel = cursor.getString(customLabelIndex);
                        }
                        if (cursor.isNull(customIconPathIndex)) {
                            app.customIconPath = null;
                        } else {
                            app.customIconPath = cursor.getString(customIconPathIndex);
                        }
                        if (cursor.isNull(langIndex)) {
                            app.language = null;
                        } else {
                            app.language = cursor.getString(langIndex);
                        }
                        if (cursor.isNull(sortKeyIndex)) {
                            app.searchKey = null;
                        } else {
                            app.searchKey = cursor.getString(sortKeyIndex);
                        }
                        // Integer and long columns are read directly, with no null check.
                        app.category = cursor.getInt(categoryIndex);
                        app.categoryCheckTime = cursor.getLong(categoryCheckTimeIndex);
                        if (cursor.isNull(customCategoryIndex)) {
                            app.customCategory = null;
                        } else {
                            app.customCategory = cursor.getString(customCategoryIndex);
                        }
                        // The color column goes into rank. Below it, is_locked goes into hidden,
                        // is_main into excluded, is_single into blocked and visibility into flags.
                        app.rank = cursor.getInt(colorIndex);
                        app.customColor = cursor.getInt(customColorIndex);
                        // Integer flag columns become booleans, and any nonzero value reads as
                        // true.
                        app.enabled = cursor.getInt(isEnabledIndex) != 0;
                        app.hidden = cursor.getInt(isLockedIndex) != 0;
                        app.freq = cursor.getInt(freqIndex);
                        app.firstInstallTime = cursor.getLong(installTimeIndex);
                        app.excluded = cursor.getInt(isMainIndex) != 0;
                        app.blocked = cursor.getInt(isSingleIndex) != 0;
                        app.flags = cursor.getInt(visibilityIndex);
                        if (cursor.isNull(appKeyIndex)) {
                            app.appKey = null;
                        } else {
                            app.appKey = cursor.getString(appKeyIndex);
                        }
                        if (cursor.isNull(componentIndex)) {
                            app.component = null;
                        } else {
                            app.component = cursor.getString(componentIndex);
                        }
                        if (cursor.isNull(pkgIndex)) {
                            app.pkg = null;
                        } else {
                            app.pkg = cursor.getString(pkgIndex);
                        }
                        if (cursor.isNull(activityIndex)) {
                            app.activity = null;
                        } else {
                            app.activity = cursor.getString(activityIndex);
                        }
                        app.user = cursor.getLong(userIndex);
                        app.version = cursor.getLong(versionIndex);
                        arrayList.add(app);
                    }
                } finally {
                    // Runs whether the loop finishes or throws; if it throws, the exception leaves
                    // run and nothing is delivered.
                    cursor.close();
                    stmt.release();
                }
                // Rows are filtered first and then cut to maxResults, so the count applies to the
                // rows left after filtering.
                onList.deliver(AppLabelRepository.limitList(repo,
                        ClampMath.filterList(arrayList, repo.filter, false, false), maxResults));
                break;
            }

            // Any mode other than 0 and 1: limit is the category to list.
            default: {
                AppLabelRepository repo = owner;
                ListCallback onList = callback;
                int category = limit;
                repo.clearOnce();
                AppLabelDao_Impl impl = (AppLabelDao_Impl) repo.store;
                // Only apps with a matching category and a NULL custom_category are selected, so
                // an app with a custom category is left out of this list.
                SqliteStatement2 stmt = SqliteStatement2.obtain(2,
                        "SELECT * FROM app_labels WHERE category = ? AND custom_category IS NULL and is_enabled = 1 ORDER BY freq DESC limit ?");
                stmt.bindLong(1, (long) category);
                // The second placeholder is the SQL limit, again Integer.MAX_VALUE, so every
                // matching row is returned.
                stmt.bindLong(2, (long) Integer.MAX_VALUE);

                RoomDatabase db = impl.__db;
                db.b();

                // Uses the same cursor handling and row mapping as mode 1; a change to one should
                // be made in both.
                Cursor cursor = IconEditHelper.queryCursor(db, stmt);
                ArrayList<LauncherAppItem> arrayList;
                try {
                    int labelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
                    int customLabelIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
                    int customIconPathIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int langIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
                    int sortKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
                    int categoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
                    int categoryCheckTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
                    int customCategoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
                    int colorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
                    int customColorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
                    int isEnabledIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
                    int isLockedIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
                    int freqIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
                    int installTimeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
                    int isMainIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
                    int isSingleIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
                    int visibilityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
                    int appKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
                    int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
                    int pkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
                    int activityIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
                    int userIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
                    int versionIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");

                    // Filled in cursor order, which is highest freq first.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LauncherAppItem app = new LauncherAppItem();
                        if (cursor.isNull(labelIndex)) {
                            app.label = null;
                        } else {
                            app.label = cursor.getString(labelIndex);
                        }
                        if (cursor.isNull(customLabelIndex)) {
                            app.customLabel = null;
                        } else {
                            app.customLabel = cursor.getString(customLabelIndex);
                        }
                        if (cursor.isNull(customIconPathIndex)) {
                            app.customIconPath = null;
                        } else {
                            app.customIconPath = cursor.getString(customIconPathIndex);
                        }
                        if (cursor.isNull(langIndex)) {
                            app.language = null;
                        } else {
                            app.language = cursor.getString(langIndex);
                        }
                        if (cursor.isNull(sortKeyIndex)) {
                            app.searchKey = null;
                        } else {
                            app.searchKey = cursor.getString(sortKeyIndex);
                        }
                        app.category = cursor.getInt(categoryIndex);
                        app.categoryCheckTime = cursor.getLong(categoryCheckTimeIndex);
                        if (cursor.isNull(customCategoryIndex)) {
                            app.customCategory = null;
                        } else {
                            app.customCategory = cursor.getString(customCategoryIndex);
                        }
                        app.rank = cursor.getInt(colorIndex);
                        app.customColor = cursor.getInt(customColorIndex);
                        app.enabled = cursor.getInt(isEnabledIndex) != 0;
                        app.hidden = cursor.getInt(isLockedIndex) != 0;
                        app.freq = cursor.getInt(freqIndex);
                        app.firstInstallTime = cursor.getLong(installTimeIndex);
                        app.excluded = cursor.getInt(isMainIndex) != 0;
                        app.blocked = cursor.getInt(isSingleIndex) != 0;
                        app.flags = cursor.getInt(visibilityIndex);
                        if (cursor.isNull(appKeyIndex)) {
                            app.appKey = null;
                        } else {
                            app.appKey = cursor.getString(appKeyIndex);
                        }
                        if (cursor.isNull(componentIndex)) {
                            app.component = null;
                        } else {
                            app.component = cursor.getString(componentIndex);
                        }
                        if (cursor.isNull(pkgIndex)) {
                            app.pkg = null;
                        } else {
                            app.pkg = cursor.getString(pkgIndex);
                        }
                        if (cursor.isNull(activityIndex)) {
                            app.activity = null;
                        } else {
                            app.activity = cursor.getString(activityIndex);
                        }
                        app.user = cursor.getLong(userIndex);
                        app.version = cursor.getLong(versionIndex);
                        arrayList.add(app);
                    }
                } finally {
                    cursor.close();
                    stmt.release();
                }
                // Integer.MAX_VALUE goes to limitList because limit holds a category here, not a
                // count.
                onList.deliver(AppLabelRepository.limitList(repo,
                        ClampMath.filterList(arrayList, repo.filter, false, false), Integer.MAX_VALUE));
            }
        }
    }
}
