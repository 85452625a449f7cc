package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main-thread step of IconGridView.updateLayout: from the item's spec (rows, columns and the app
 * keys; IconGridCallback kind 0 reads it) it shows a preview grid of that size, keeps the keys for
 * the badge count and loads each app's icon into its cell (ResultDispatcher3 kind 0). A result of
 * an older generation is dropped.
 */
public final class LayoutLoadTask extends SwipeDragCallback {
    public final IconGridView view;
    public final int generation;

    public LayoutLoadTask(IconGridView view, int generation) {
        super(0);
        this.view = view;
        this.generation = generation;
    }

    @Override
    public final void setState(Object result) {
        ParsedSpec spec = (ParsedSpec) result;
        if (spec == null || view.generation.get() != generation) {
            return;
        }
        List keys = spec.values;
        view.pendingKeys.clear();
        view.pendingKeys.addAll(keys);
        IconGridView.refreshBadgeCount(view);
        ArrayList icons = new ArrayList(keys.size());
        HashMap indexByKey = new HashMap();
        for (int i = 0; i < keys.size(); i++) {
            icons.add(null);
            indexByKey.put(keys.get(i), i);
        }
        FolderPreviewDrawable grid = new FolderPreviewDrawable(icons, Math.max(1, spec.minor), Math.max(1, spec.revision),
                LargeFolderIcon.getPreviewSizeRatio(), LargeFolderIcon.getPreviewSpacingRatio(), 0.6666667f);
        view.gridLayout = grid;
        view.setIconDrawable(grid);
        if (keys.isEmpty()) {
            return;
        }
        AppLabelRepository labels = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        labels.loadBatch(new ArrayList(keys), apps -> ThreadUtils.runInBackground(() -> loadIcons(apps, indexByKey, icons, grid)));
    }

    /** One icon load per app of the grid; each lands in its key's cell while this load is current. */
    public final void loadIcons(List apps, HashMap indexByKey, ArrayList icons, FolderPreviewDrawable grid) {
        IconPackManager packs = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
        String iconPack = packs == null ? null : packs.getAppliedIconPackPkg(false);
        for (Object entry : apps) {
            LauncherAppItem app = (LauncherAppItem) entry;
            if (app == null || !indexByKey.containsKey(app.appKey) || view.generation.get() != generation) {
                continue;
            }
            IconLoadRequest request = new IconLoadRequest(0);
            request.target = new IconTarget(view, generation);
            request.icons = indexByKey;
            request.pending = icons;
            request.record = grid;
            request.key = app.appKey;
            ShapedIconDrawable icon = PoolHolder2.POOL.loadAsync(iconPack, app, view.appsResult, 0, new ResultDispatcher3(0, request), "IconGrid");
            IconGridView.postLoadedIcon(view, generation, indexByKey, icons, grid, app.appKey, icon);
        }
    }
}
