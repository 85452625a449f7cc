package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

/**
 * kind 0 expects target to be an AppPageLoader; any other kind posts the result unconditionally.
 */
public final class ResultHandler implements ResultCallback7, Consumer {
    public final int kind;
    public final Object target;
    public final LauncherItemEntity model;
    public int generation;
    public boolean[] done;

    public ResultHandler(Object target, LauncherItemEntity model, int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }

    /** Kind 17: the swipe guide's request end (TaskRunnable kind 13); done marks it delivered. */
    public ResultHandler(Object target, boolean[] done, boolean unused, int kind) {
        this(target, null, kind);
        this.done = done;
    }

    /** Runs once: the swipe guide's request is over, so its state's pending flag is cleared. */
    public final void deliver() {
        if (done[0]) {
            return;
        }
        done[0] = true;
        ((SwipeState) ((TaskRunnable) target).target).pending = false;
    }

    /** TileGridView.updateLayout's main-thread step (HoloGridController 25) for its load generation. */
    public ResultHandler(TileGridView view, int generation) {
        this(view, null, 2);
        this.generation = generation;
    }

    /**
     * The folder's children (TileGridWorker kind 0) become the tile's preview grid, as many as fit
     * (its own size, else 2 x 2), and every child's key counts for the badge; each cell's icon
     * loads in the background (DelegatingCallback2 kind 0). A result of an older load is dropped.
     */
    @Override
    public final void accept(Object result) {
        TileGridView view = (TileGridView) this.target;
        LauncherItemEntity folder = view.itemInfo;
        if (result == null || folder == null || view.requestId2.get() != generation) {
            return;
        }
        int columns = folder.column > 0 ? folder.column : 2;
        int rows = folder.row > 0 ? folder.row : 2;
        ArrayList keys = new ArrayList();
        HashMap keyRanks = new HashMap();
        HashSet activeSources = new HashSet();
        for (Object child : (List) result) {
            String key = ((LauncherItemEntity) child).getDataKey();
            if (key != null && activeSources.add(key) && keys.size() < columns * rows) {
                keyRanks.put(key, keys.size());
                keys.add(key);
            }
        }
        ArrayList icons = new ArrayList(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            icons.add(null);
        }
        GridDrawable grid = new GridDrawable(icons, rows, columns);
        new CapturingRunnable(this, null, activeSources, grid).run();
        if (keys.isEmpty() || view.host == null) {
            return;
        }
        AppsResult appsResult = view.host.getWorkspace().getAppsResult();
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).loadBatch(new ArrayList(keys), apps -> ThreadUtils.runInBackground(() -> {
            IconPackManager packs = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
            String iconPack = packs == null ? null : packs.getAppliedIconPackPkg(false);
            for (Object entry : apps) {
                LauncherAppItem app = (LauncherAppItem) entry;
                if (app == null || !keyRanks.containsKey(app.appKey) || view.requestId2.get() != generation) {
                    continue;
                }
                ShapedIconDrawable icon = PoolHolder2.POOL.loadAsync(iconPack, app, appsResult, 0, new DelegatingCallback2(0, new TaskContext(this, keyRanks, keys, grid, app.appKey, null, null)), "TileGrid");
                TileGridView.postLoadIfCurrent(view, generation, keyRanks, keys, grid, app.appKey, icon);
            }
        }));
    }

    @Override
    public final void onCompleted(ShapedIconDrawable shapedIconDrawable) {
        switch (this.kind) {
            case 0:
                AppPageLoader appPageLoader = (AppPageLoader) this.target;
                // Drops the icon when the data source's current load version no longer matches this
                // loader's offset, so a page that moved on is not updated.
                if (appPageLoader.dataSource.loadRequestId.get() == appPageLoader.offset) {
                    ThreadUtils.runOnMain(new TaskRunnable(21, this, shapedIconDrawable));
                    return;
                }
                return;
            default:
                ThreadUtils.runOnMain(new MultiTaskRunnable2(11, this, shapedIconDrawable));
                return;
        }
    }
}
