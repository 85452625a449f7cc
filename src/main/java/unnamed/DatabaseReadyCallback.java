/*
 * Single-method callback that is handed a LauncherDatabase instance.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

public interface DatabaseReadyCallback {
    void onDatabaseReady(LauncherDatabase db);
}
