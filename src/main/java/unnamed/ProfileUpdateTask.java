package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * The pinned-folder update LauncherLayout.postProfileUpdate posts: pins (pin true) the app with
 * the key appKey into the desk's pinned folder (deskId), or unpins it, then reloads the desk. It
 * goes the way of the desk's item-list changes (TaskRunnable9 kind 0): the folder's children are
 * listed by their app keys, a pinned key is appended (the app, stored as a new entry of the
 * folder) and an unpinned key's child is deleted; a key already in place changes nothing.
 */
public final class ProfileUpdateTask implements Runnable {
    public final LauncherLayout layout;
    public final long deskId;
    public final boolean pin;
    public final String appKey;
    public final DeskApp app;

    public ProfileUpdateTask(LauncherLayout layout, long deskId, boolean pin, String appKey, DeskApp app) {
        this.layout = layout;
        this.deskId = deskId;
        this.pin = pin;
        this.appKey = appKey;
        this.app = app;
    }

    @Override
    public final void run() {
        HomeMetadataRepository repository = ServiceLocator2.getService(HomeMetadataRepository.class, true);
        ArrayList keys = new ArrayList();
        keys.add(appKey);
        UnaryOperator operator = pin
                ? list -> LauncherBackupUtils.insertUnique(((List) list).size(), appKey, (List) list)
                : new RemoveItemsOperator(keys, null);
        boolean[] changed = new boolean[1];
        repository.queryAllAsync(new QueryCallback(changed, repository, deskId, 212, operator, app == null ? null : app.item), null);
        ThreadUtils.runOnMain(new ActionRunnable3(layout, 0));
    }
}
