package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Opens a gated settings page once the database is ready (SettingsPageManager.requestGatedPage).
 * The callback comes on a background thread; the page opens on the main thread, where the
 * pending request is also cleared so the next gated tap is taken again.
 */
public final class DatabasePageOpener implements DatabaseReadyCallback {
    public final int pageId;
    public final SettingsPageManager manager;

    public DatabasePageOpener(int pageId, SettingsPageManager manager) {
        this.pageId = pageId;
        this.manager = manager;
    }

    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        ThreadUtils.runOnMain(() -> {
            manager.pendingPermissionPage = null;
            manager.pushPage(pageId);
        });
    }
}
