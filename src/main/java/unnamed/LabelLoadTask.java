/*
 * Looks up an app's label in the app_labels table through the repository's Room database and
 * reports the first result to a callback. Kind 0 asks for the display label, preferring a
 * non-empty custom_label over label, and posts a kind 1 task when no enabled row exists and the
 * key is non-empty. Kind 1 asks only for custom_label and always calls back, with null when no row
 * matches.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class LabelLoadTask implements Runnable {
    public final int kind;

    public final AppLabelRepository repository;
    public final String appKey;
    public final MultiModeHandler callback;

    public LabelLoadTask(AppLabelRepository repository, String appKey, MultiModeHandler callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.appKey = appKey;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MultiModeHandler callback = this.callback;
        String appKey = this.appKey;
        AppLabelRepository repository = this.repository;
        switch (kind) {
            case 0: {
                RoomDatabase database = ((AppLabelDao_Impl) repository.store).__db;
                // One bind argument for the single placeholder, which is bound at index 1 below.
                SqliteStatement2 query = SqliteStatement2.acquire(1,
                        "SELECT (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) FROM app_labels WHERE app_key = ? and is_enabled = 1");
                query.bindString(1, appKey);
                database.assertNotSuspendingTransaction();
                Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
                ArrayList<String> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A SQL NULL is kept as null, so the callback can receive null even when a
                        // row exists.
                        list.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    // Runs even if reading throws, so the cursor is always closed and the
                    // statement released.
                    cursor.close();
                    query.release();
                }
                // Example: custom_label '' with label Mail yields Mail, and only the first row is
                // used. With no row and an empty key, no callback is made at all.
                if (!list.isEmpty()) {
                    callback.onResult(list.get(0));
                } else if (!TextUtils.isEmpty(appKey)) {
                    // No enabled label row: look up the custom label on the executor instead
                    DaoBase.post(new LabelLoadTask(repository, appKey, callback, 1));
                }
                return;
            }
            default: {
                RoomDatabase database = ((AppLabelDao_Impl) repository.store).__db;
                SqliteStatement2 query = SqliteStatement2.acquire(1,
                        "SELECT custom_label FROM app_labels WHERE app_key = ? and is_enabled = 1");
                query.bindString(1, appKey);
                database.assertNotSuspendingTransaction();
                Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
                ArrayList<String> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                if (!list.isEmpty()) {
                    callback.onResult(list.get(0));
                } else {
                    // Unlike kind 0, this branch always invokes the callback.
                    callback.onResult(null);
                }
                return;
            }
        }
    }
}
