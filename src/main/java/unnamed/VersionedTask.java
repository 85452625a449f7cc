package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.Collections;

/**
 * A database task tagged with the load version it was posted for. Kind 13: the icon theme page's
 * preview load, which once the database is open asks for the apps used in the last 30 days;
 * MultiModeHandler kind 9 turns them into the recent icons. A task whose version is no longer
 * the page's current load does nothing.
 */
public final class VersionedTask implements DatabaseListener, DatabaseReadyCallback {
    public final int kind;
    public final Object target;
    public final int version;

    public VersionedTask(Object target, int version, int kind) {
        this.kind = kind;
        this.target = target;
        this.version = version;
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        IconThemePage page = (IconThemePage) this.target;
        if (!page.isCurrentLoad(this.version)) {
            return;
        }
        database.getClass();
        BackgroundWorker usageStore = LauncherDatabase.getRepository(BackgroundWorker.class);
        MultiModeHandler handler = new MultiModeHandler(9, new LoadTicket(page, this.version), database);
        long now = System.currentTimeMillis();
        // 30 × 86,400,000 ms: the last 30 days, at most 10 apps.
        DaoBase.execute(new QueryRunnable(usageStore, now - 2592000000L, now, Collections.EMPTY_SET, 10, handler::onResults));
    }
}
