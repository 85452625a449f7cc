/*
 * Background computation that builds a folder icon preview drawable and fills caller-owned
 * collections along the way. First it adds the non-empty labels of every visible item on every
 * folder page to seenKeys. Then it picks preview items, drops hidden or in-transition ones, and
 * works out how many get an icon. For each of those it starts an icon load and records its
 * listener in pendingById and its list position in indexById. It returns an ImageGridDrawable for
 * multi-cell folders with a layout and a GridDrawable otherwise. The collections and layoutConfigs
 * are shared with the caller, so they hold this run's results once compute returns.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SnapshotBatchLoader extends ChildBalancer {
    public final int limit;
    /**
     * Slot 0 receives the page layout computed in the multi-cell path.
     */
    public final GridState[] layoutConfigs;
    public final LargeFolderIconView helper;
    /**
     * Item id mapped to the ResultListener2 waiting for that item's icon.
     */
    public final HashMap pendingById;
    public final HashSet seenKeys;
    /**
     * Receives every filtered preview item, but only in the multi-cell path.
     */
    public final ArrayList consumedItems;
    /**
     * Item id mapped to the item's position in the drawable list passed to the grid drawable.
     */
    public final HashMap indexById;

    public SnapshotBatchLoader(int limit, LargeFolderIconView largeFolderIconView, ArrayList consumedItems, HashMap indexById, HashMap pendingById, HashSet seenKeys, GridState[] layoutConfigs) {
        super(0);
        this.limit = limit;
        this.helper = largeFolderIconView;
        this.consumedItems = consumedItems;
        this.indexById = indexById;
        this.pendingById = pendingById;
        this.seenKeys = seenKeys;
        this.layoutConfigs = layoutConfigs;
    }

    @Override
    public final Object compute() {
        FolderCapacity folderCapacity = (FolderCapacity) ((ServiceContainer) AppComponents.components.serviceContainer).get(FolderCapacity.class);
        LargeFolderIconView largeFolderIconView = this.helper;
        ArrayList folderPagesForPreview = largeFolderIconView.getFolderPagesForPreview(largeFolderIconView.itemInfo.id);
        // With no pages, null is returned and none of the shared collections are touched.
        if (CollectionUtils.isEmptyList(folderPagesForPreview)) {
            return null;
        }
        IdSetHolder idSetHolder = (IdSetHolder) ((BaseLauncherActivity) largeFolderIconView.launcher).model.data.store.idSet;
        Iterator it = folderPagesForPreview.iterator();
        // This label pass covers all pages, regardless of which items later get icons.
        while (it.hasNext()) {
            List folderItemsForPreview = largeFolderIconView.getFolderItemsForPreview(((LauncherItemEntity) it.next()).id, false);
            if (folderItemsForPreview != null) {
                Iterator it2 = folderItemsForPreview.iterator();
                while (it2.hasNext()) {
                    LauncherItemEntity launcherItemEntity = (LauncherItemEntity) it2.next();
                    if (!largeFolderIconView.isItemInTransition(idSetHolder, launcherItemEntity) && !largeFolderIconView.isItemHidden(launcherItemEntity)) {
                        String resolveItemLabel = LargeFolderIconView.resolveItemLabel(launcherItemEntity);
                        if (!TextUtils.isEmpty(resolveItemLabel)) {
                            this.seenKeys.add(resolveItemLabel);
                        }
                    }
                }
            }
        }
        boolean multiCell = LayoutUtils.isMultiCellEvent(largeFolderIconView.itemInfo);
        // Multi-cell folders draw from all pages; otherwise only the first page's items are used,
        // with the flag set to true.
        List folderItemsForPreview2 = multiCell ? largeFolderIconView.collectItemsForPreview(folderPagesForPreview) : largeFolderIconView.getFolderItemsForPreview(((LauncherItemEntity) folderPagesForPreview.get(0)).id, true);
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).get(IconPackManager.class);
        ArrayList arrayList = new ArrayList(folderItemsForPreview2.size());
        // Filters with the same two checks as the label pass, keeping order.
        for (int i = 0; i < folderItemsForPreview2.size(); i++) {
            LauncherItemEntity launcherItemEntity2 = (LauncherItemEntity) folderItemsForPreview2.get(i);
            if (!largeFolderIconView.isItemInTransition(idSetHolder, launcherItemEntity2) && !largeFolderIconView.isItemHidden(launcherItemEntity2)) {
                arrayList.add(launcherItemEntity2);
            }
        }
        // Outside the multi-cell path, every filtered item is eligible for an icon.
        int size2 = arrayList.size();
        GridState[] layoutConfigArr = this.layoutConfigs;
        if (multiCell) {
            GridState pageLayout = largeFolderIconView.buildPageLayout(arrayList.size());
            layoutConfigArr[0] = pageLayout;
            this.consumedItems.addAll(arrayList);
            int size3 = arrayList.size();
            String gridStyle = pageLayout.openMode;
            int columns = pageLayout.columns;
            // Outside the scrolling canvas, only as many items as the grid shows get a snapshot
            if (!"scroll_canvas".equals(gridStyle)) {
                // For example, with 3 columns, 2 rows and 10 items, visibleCount is min(min(3, 2),
                // 10) = 2. Without a special slot, only 2 icons are loaded.
                int visibleCount = Math.min(Math.min(columns, pageLayout.rows), size3);
                if (pageLayout.hasSpecialSlot) {
                    // The special slot adds the overflow beyond one row of columns, here 10 - 3 =
                    // 7, passed to LayoutUtils.clamp with bounds 0 and 4 for four_grid or 0 and 3
                    // otherwise. The sum is capped at the item count.
                    size3 = Math.min(size3, visibleCount + ("four_grid".equals(pageLayout.gridStyle) ? LayoutUtils.clamp(Math.max(0, Math.max(0, size3 - columns)), 0, 4) : LayoutUtils.clamp(Math.max(0, Math.max(0, size3 - columns)), 0, 3)));
                } else {
                    size3 = visibleCount;
                }
            }
            size2 = size3;
        }
        int capacity = Math.min(arrayList.size(), size2);
        ArrayList arrayList3 = new ArrayList(capacity);
        // Stops at whichever is smaller, the filtered list or the icon count.
        for (int i3 = 0; i3 < arrayList.size() && i3 < size2; i3++) {
            LauncherItemEntity launcherItemEntity3 = (LauncherItemEntity) arrayList.get(i3);
            // Taken before the add, so it equals the index the new load result gets in arrayList3.
            int size4 = arrayList3.size();
            ResultListener2 resultListener2 = new ResultListener2(this, launcherItemEntity3, 0);
            this.pendingById.put(launcherItemEntity3.id, resultListener2);
            // Each load is tagged with "snapshot-" plus the item key.
            arrayList3.add(PoolHolder2.POOL.loadIcon(iconPackSettings.getAppliedIconPackPkg(false), launcherItemEntity3, ((BaseLauncherActivity) largeFolderIconView.launcher).model.settings.getIconSize(), iconPackSettings.getThemedIcon(false), resultListener2, "snapshot-" + launcherItemEntity3.getKey()));
            this.indexById.put(launcherItemEntity3.id, Integer.valueOf(size4));
        }
        if (multiCell) {
            GridState gridState = layoutConfigArr[0];
            if (gridState != null) {
                // The scroll offset is clamped from canvasFirstIndex only in scroll_canvas mode,
                // and is 0 otherwise.
                return new ImageGridDrawable(arrayList3, gridState, arrayList.size(), "scroll_canvas".equals(layoutConfigArr[0].openMode) ? LargeFolderIconView.clampScrollOffset(largeFolderIconView.canvasFirstIndex, layoutConfigArr[0], arrayList.size()) : 0, LargeFolderIconView.getPreviewGapFraction(), LargeFolderIconView.getEffectRadiusFraction());
            }
        }
        folderCapacity.getClass();
        // Single-cell folders, and multi-cell folders whose layout slot is empty, fall back to a
        // grid sized by the folder capacity.
        return new GridDrawable(arrayList3, FolderCapacity.getFolderCapacityV(), FolderCapacity.getFolderCapacityH(), LargeFolderIconView.getFlingStepRatio(), LargeFolderIconView.getPreviewScaleStepRatio(), 0.6666667f);
    }
}
