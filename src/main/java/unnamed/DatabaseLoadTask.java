package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Opens a gated settings page (hidden or locked apps) once the database is ready: the callback
 * comes on a background thread, the page opens on the main thread, where the pending gate request
 * is cleared so the next gated tap is taken again.
 */
public final class DatabaseLoadTask implements DatabaseReadyCallback {
    public final int pageId;
    public final SettingsController2 controller;

    public DatabaseLoadTask(int pageId, SettingsController2 controller) {
        this.pageId = pageId;
        this.controller = controller;
    }

    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        ThreadUtils.runOnMain(() -> {
            controller.pendingGatePage = null;
            controller.openPage(pageId);
        });
    }
}
