package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The app-label sync of the loaded apps: the app cache, the installed app keys and the bridge told
 * when the sync is done (read by MultiCallback's label-list result). Kind 4 is the uninstall diff:
 * given the stored label keys, it lists the keys that are no longer installed (removed) and the
 * installed keys with no stored label (added), and deletes the labels of the removed apps.
 */
public final class AppSyncTask implements ListCallback {
    public final Object cache;
    public final Object installedApps;
    public final Object bridge;
    public final ArrayList added;
    public final ArrayList removed;
    public final AppLabelRepository repository;
    public final int kind;

    public AppSyncTask(AppCache cache, List installedApps, AppBridge bridge) {
        this.cache = cache;
        this.installedApps = installedApps;
        this.bridge = bridge;
        this.added = null;
        this.removed = null;
        this.repository = null;
        this.kind = 0;
    }

    public AppSyncTask(MultiTypeHolder bundle, List installedKeys, ArrayList added, ArrayList removed, AppLabelRepository repository, int kind) {
        this.cache = bundle;
        this.installedApps = installedKeys;
        this.bridge = null;
        this.added = added;
        this.removed = removed;
        this.repository = repository;
        this.kind = kind;
    }

    /** The sync itself: the drawer's label rows go to MultiCallback's label-list step with this task. */
    public final void execute() {
        AppLabelRepository labels = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        new MultiCallback(0, this).onResult(LabelTask.loadApps(labels));
    }

    @Override
    public final void onResult(List storedKeys) {
        if (kind != 4) {
            return;
        }
        HashSet installed = new HashSet((List) installedApps);
        HashSet stored = new HashSet(storedKeys);
        for (Object key : storedKeys) {
            if (key != null && !installed.contains(key)) {
                removed.add(key);
            }
        }
        for (Object key : (List) installedApps) {
            if (!stored.contains(key)) {
                added.add(key);
            }
        }
        if (!removed.isEmpty()) {
            repository.loadBatch(new ArrayList(removed), items -> repository.store.deleteAll(items));
        }
    }
}
