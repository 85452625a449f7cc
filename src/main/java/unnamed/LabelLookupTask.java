/*
 * Looks up the display label for an app key in the app_labels table and passes it to a callback.
 * Mode 0 prefers a non-empty custom_label over label among enabled rows. If no enabled row matches
 * and the key is not empty, it posts a mode 1 task to the main thread. Mode 1 reads custom_label
 * alone and hands null to the callback when nothing matches.
 */
package unnamed;


import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class LabelLookupTask implements Runnable {
   public final int mode;
   public final AppLabelRepository owner;
   public final String appKey;
   public final Consumer3 callback;

   public LabelLookupTask(AppLabelRepository owner, String appKey, Consumer3 callback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.appKey = appKey;
      this.callback = callback;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Consumer3 callback = this.callback;
      String appKey = this.appKey;
      AppLabelRepository owner = this.owner;
      switch (mode) {
         case 0: {
            RoomDatabase database = ((AppLabelDao_Impl) owner.store).__db;
            // The statement has one argument slot. The CASE picks custom_label unless it is null
            // or empty, so a custom label of 'X' wins over the label, but '' falls back to label.
            SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT (CASE WHEN custom_label IS NOT NULL AND custom_label <> '' THEN custom_label ELSE label END) FROM app_labels WHERE app_key = ? and is_enabled = 1");
            statement.bindString(1, appKey);
            // Room rejects this blocking query when it is called from inside a suspending
            // transaction.
            database.assertNotSuspendingTransaction();
            Cursor cursor = IconEditHelper.queryCursor(database, statement);
            ArrayList labels;
            try {
               labels = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // A SQL NULL is stored as null, so the first element passed to the callback can
                  // itself be null.
                  labels.add(cursor.isNull(0) ? null : cursor.getString(0));
               }
            } finally {
               // Cursor and statement are released even if reading rows throws.
               cursor.close();
               statement.release();
            }

            if (!labels.isEmpty()) {
               // When several enabled rows share the key, only the first returned row is used.
               callback.accept((String) labels.get(0));
            } else if (!TextUtils.isEmpty(appKey)) {
               // No enabled row matched: retry with the custom-label-only lookup
               AsyncDataStore.runOnMainThread(new LabelLookupTask(owner, appKey, callback, 1));
            }
            return;
         }
         default: {
            RoomDatabase database = ((AppLabelDao_Impl) owner.store).__db;
            SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT custom_label FROM app_labels WHERE app_key = ? and is_enabled = 1");
            statement.bindString(1, appKey);
            database.assertNotSuspendingTransaction();
            Cursor cursor = IconEditHelper.queryCursor(database, statement);
            ArrayList labels;
            try {
               labels = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  labels.add(cursor.isNull(0) ? null : cursor.getString(0));
               }
            } finally {
               cursor.close();
               statement.release();
            }

            if (!labels.isEmpty()) {
               callback.accept((String) labels.get(0));
            } else {
               callback.accept(null);
            }
            return;
         }
      }
   }
}
