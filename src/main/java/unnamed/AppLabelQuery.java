/*
 * Runs one lookup of enabled app-label rows for a keyword and hands the resulting list of
 * LauncherAppItem to the callback. Mode 0 reads rows through the dao's sort-key query, applies the
 * store filter and sorts them with the action handler's comparator. Any other mode builds a fuzzy
 * LIKE pattern, runs a ranked SQL search itself, and maps each cursor row to an item before
 * filtering. Both paths call the store's clearOnce first. The search path must run off the main
 * thread, because the database asserts it.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class AppLabelQuery implements Runnable {
    /**
     * Picks the branch in run: exactly 0 takes the sort-key lookup, and every other value takes
     * the fuzzy search.
     */
    public final int mode;

    public final AppLabelRepository store;

    public final ResultsCallback callback;

    /**
     * Bound to the SQL as given. Only the fuzzy pattern uses the trimmed form, so spaces at the
     * ends still count in the contains, exact, prefix and instr tests.
     */
    public final String keyword;

    public AppLabelQuery(final AppLabelRepository store, final ResultsCallback callback, final String keyword, final int mode) {
        this.mode = mode;
        this.store = store;
        this.callback = callback;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final String keyword = this.keyword;
        final ResultsCallback callback = this.callback;
        final AppLabelRepository store = this.store;
        switch (mode) {
            case 0: {
                final ArrayList list;
                store.clearOnce();
                final ActionHandler actionHandler = store.actionHandler;
                // Casts the store's dao to its generated implementation. A store holding any other
                // dao type throws ClassCastException here.
                final ArrayList<LauncherAppItem> enabledLabelsBySortKey = ((AppLabelDao_Impl) store.store).getEnabledBySortKey(keyword);
                // Both branches apply the same store filter, but this one passes false as the
                // first flag while the search branch passes true.
                list = ClampMath.filterList(enabledLabelsBySortKey, store.filter, false, false);
                // getClass() makes a null handler fail here with NullPointerException, even when
                // the sort below is skipped.
                actionHandler.getClass();
                // Lists of zero or one item are delivered unsorted. Larger ones are ordered by
                // comparator kind 9 over the action handler.
                if (list.size() > 1) {
                    list.sort(new SortComparator(9, actionHandler));
                }
                callback.onResults(list);
                break;
            }
            default: {
                store.clearOnce();
                final AppLabelDao_Impl appLabelDao = (AppLabelDao_Impl) store.store;
                // Trimming affects only the pattern: for " ab " the pattern is "%a%b%", while " ab
                // " itself is still bound to the other parameters.
                final String trimmed = keyword.trim();
                // Fuzzy pattern: every character of the keyword surrounded by '%'
                final StringBuilder sb = new StringBuilder();
                sb.append("%");
                // An empty or all-space keyword gives the pattern "%", which LIKE matches against
                // any non-NULL display name.
                final int length = trimmed.length();
                for (int i = 0; i < length; ++i) {
                    final char ch = trimmed.charAt(i);
                    sb.append(ch);
                    sb.append('%');
                }
                final String pattern = sb.toString();
                final RoomDatabase database = appLabelDao.__db;
                // Acquires a statement for six arguments, one per ? in the SQL. A row's display
                // name is custom_label when it is neither NULL nor empty, otherwise label. Rank is
                // 0 for an exact match, 1 for a prefix, 2 when instr finds the keyword and 3 for a
                // fuzzy-only match, with freq descending breaking ties. For keyword "cam",
                // "Camera" ranks 1 under SQLite's ASCII case-insensitive LIKE. "Calendar Maps"
                // fits only "%c%a%m%", so it ranks 3.
                final SqliteStatement2 query = SqliteStatement2.acquire(6, "SELECT * FROM app_labels WHERE is_enabled=1 AND ((CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) LIKE '%'||?||'%' OR (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) LIKE ?) ORDER BY CASE WHEN (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END)=? THEN 0 WHEN (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) LIKE ?||'%' THEN 1 WHEN instr((CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END),?)>0 THEN 2 WHEN (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) LIKE ? THEN 3 ELSE 4 END, freq DESC");
                // Parameters 1, 3, 4 and 5 take the raw keyword for the contains, exact, prefix
                // and instr tests. Parameters 2 and 6 take the fuzzy pattern for the match and the
                // rank-3 test.
                query.bindString(1, keyword);
                query.bindString(2, pattern);
                query.bindString(3, keyword);
                query.bindString(4, keyword);
                query.bindString(5, keyword);
                query.bindString(6, pattern);
                // Throws when called on the main thread, so this task has to be run from a
                // background executor.
                database.assertNotMainThread();
                final Cursor queryCursor = LauncherCompatUtils.queryCursor(database, query);
                final ArrayList list2;
                try {
                    // Each column index is resolved once before the loop. A missing column throws
                    // before any row is read.
                    final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
                    final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
                    final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
                    final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", queryCursor);
                    final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", queryCursor);
                    final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", queryCursor);
                    final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", queryCursor);
                    final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", queryCursor);
                    final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", queryCursor);
                    final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", queryCursor);
                    final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", queryCursor);
                    final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
                    final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", queryCursor);
                    final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", queryCursor);
                    final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
                    final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
                    final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", queryCursor);
                    final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", queryCursor);
                    final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
                    final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", queryCursor);
                    final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", queryCursor);
                    final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
                    final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", queryCursor);
                    // The list capacity is taken from the cursor's row count.
                    list2 = new ArrayList(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        final LauncherAppItem element = new LauncherAppItem();
                        // Text columns are checked with isNull so that SQL NULL stays null in the
                        // item rather than going through getString.
                        if (queryCursor.isNull(columnIndexOrThrow)) {
                            element.label = null;
                        }
                        else {
                            element.label = queryCursor.getString(columnIndexOrThrow);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow2)) {
                            element.customLabel = null;
                        }
                        else {
                            element.customLabel = queryCursor.getString(columnIndexOrThrow2);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow3)) {
                            element.customIconPath = null;
                        }
                        else {
                            element.customIconPath = queryCursor.getString(columnIndexOrThrow3);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow4)) {
                            element.language = null;
                        }
                        else {
                            element.language = queryCursor.getString(columnIndexOrThrow4);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow5)) {
                            element.searchKey = null;
                        }
                        else {
                            element.searchKey = queryCursor.getString(columnIndexOrThrow5);
                        }
                        // Numeric columns are read without a NULL check.
                        element.category = queryCursor.getInt(columnIndexOrThrow6);
                        element.categoryCheckTime = queryCursor.getLong(columnIndexOrThrow7);
                        if (queryCursor.isNull(columnIndexOrThrow8)) {
                            element.customCategory = null;
                        }
                        else {
                            element.customCategory = queryCursor.getString(columnIndexOrThrow8);
                        }
                        element.rank = queryCursor.getInt(columnIndexOrThrow9);
                        element.customColor = queryCursor.getInt(columnIndexOrThrow10);
                        // Integer flags become booleans by a nonzero test: is_locked fills hidden,
                        // is_main fills excluded and is_single fills blocked.
                        element.enabled = queryCursor.getInt(columnIndexOrThrow11) != 0;
                        element.hidden = (queryCursor.getInt(columnIndexOrThrow12) != 0);
                        element.freq = queryCursor.getInt(columnIndexOrThrow13);
                        element.firstInstallTime = queryCursor.getLong(columnIndexOrThrow14);
                        element.excluded = (queryCursor.getInt(columnIndexOrThrow15) != 0);
                        element.blocked = (queryCursor.getInt(columnIndexOrThrow16) != 0);
                        element.flags = queryCursor.getInt(columnIndexOrThrow17);
                        if (queryCursor.isNull(columnIndexOrThrow18)) {
                            element.appKey = null;
                        }
                        else {
                            element.appKey = queryCursor.getString(columnIndexOrThrow18);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow19)) {
                            element.component = null;
                        }
                        else {
                            element.component = queryCursor.getString(columnIndexOrThrow19);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow20)) {
                            element.pkg = null;
                        }
                        else {
                            element.pkg = queryCursor.getString(columnIndexOrThrow20);
                        }
                        if (queryCursor.isNull(columnIndexOrThrow21)) {
                            element.activity = null;
                        }
                        else {
                            element.activity = queryCursor.getString(columnIndexOrThrow21);
                        }
                        element.user = queryCursor.getLong(columnIndexOrThrow22);
                        element.version = queryCursor.getLong(columnIndexOrThrow23);
                        list2.add(element);
                    }
                }
                finally {
                    // Runs even if mapping a row throws, closing the cursor and releasing the
                    // statement acquired above.
                    queryCursor.close();
                    query.release();
                }
                // No SortComparator is applied in this branch, so order comes from the SQL ORDER
                // BY and from filterList.
                callback.onResults(ClampMath.filterList(list2, store.filter, true, false));
            }
        }
    }
}
