package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Told once the launcher database is open.
 */
public interface DatabaseReadyListener {
    void onDatabaseReady(LauncherDatabase database);
}
