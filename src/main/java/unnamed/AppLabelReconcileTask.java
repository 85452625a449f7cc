package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * The app model load, ChainedTask kind 2's main step, on a background thread after
 * SettingCallback has read labelsDb. It lists the launchable activities of every profile into the
 * model and syncs the app_labels rows with them (AppListUpdateTask action 1: new apps are added,
 * the user's changes carried over, the main and single-entry flags written again), records that
 * the table is built and repaired, then marks the model loaded and has the listener tell the
 * pages on the main thread.
 */
public final class AppLabelReconcileTask extends BaseTask2 {
    public final AppCache model;
    public final CachedResourceValue repairVersion;
    public final AppModelListener listener;
    public final BaseActivity host;
    public final CachedResourceValue labelsDb;

    public AppLabelReconcileTask(AppCache model, CachedResourceValue repairVersion,
                                 AppModelListener listener, BaseActivity host, CachedResourceValue labelsDb) {
        this.model = model;
        this.repairVersion = repairVersion;
        this.listener = listener;
        this.host = host;
        this.labelsDb = labelsDb;
    }

    @Override
    public final long cancelEntry() {
        List apps = model.loadApps(null, 0.0f);
        LauncherDatabase.getInstance(true);
        AppLabelRepository labels = LauncherDatabase.getRepository(AppLabelRepository.class);
        new AppListUpdateTask(labels, apps, 1).run();
        if (!(Boolean) labelsDb.getValue()) {
            labelsDb.setValue(Boolean.TRUE);
        }
        if ((Integer) repairVersion.getValue() < 1) {
            repairVersion.setValue(1);
        }
        synchronized (model) {
            model.loaded.set(true);
        }
        ThreadUtils.runOnMain(new IndexedRunnable(model, listener, false, 13));
        return -1L;
    }
}
