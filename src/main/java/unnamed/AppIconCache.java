/*
 * Stores app icon rows in the "app_icons" store, whose DAO comes from LauncherDatabase, with
 * lookups by app key and inserts handed to the AsyncDataStore base.
 */
package unnamed;

import android.database.sqlite.SQLiteBlobTooBigException;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;

public final class AppIconCache extends AsyncDataStore {
    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).getIconPackDao();
    }

    @Override
    public final String getStoreName() {
        return "app_icons";
    }

    public final AppIconEntity findIcon(String key) {
        ArrayList list;
        // A row too large for the cursor is deleted so later lookups stop failing, and this call
        // reports no icon.
        try {
            list = ((AppIconDao) this.store).getByAppKey(key);
        } catch (SQLiteBlobTooBigException ignored) {
            ((AppIconDao) this.store).deleteByAppKey(key);
            return null;
        }

        // Zero rows or several rows for one key both give null.
        if (list.size() == 1) {
            return (AppIconEntity) list.get(0);
        }
        return null;
    }

    /** Inserts a new icon row off the main thread; then the holder (its kind 6) works out the icon's colour. */
    public final void putEntry(AppIconEntity entity, MultiTypeHolder2 holder) {
        fetchAsync(entity, () -> holder.onResultReceived(null));
    }
}
