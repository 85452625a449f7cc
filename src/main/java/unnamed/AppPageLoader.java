/*
 * Builds the preview drawable for a large folder icon. getState gathers the keys of visible,
 * non-suppressed items on every page into packageNames, picks the items to preview, filters them
 * the same way, and starts one asynchronous icon load per previewed item. Each item's
 * ResultHandler goes into cache and its loader index into positions, both keyed by item id.
 * Multi-cell folders also publish their layout in sections[0] and their filtered items in results,
 * and get an ImageGridDrawable. Other folders get a GridDrawable, and a folder with no pages gets
 * null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppPageLoader extends SwipeDragCallback {
    public final LargeFolderIcon dataSource;
    public final HashSet packageNames;
    public final GridState[] sections;
    public final ArrayList results;
    public final int offset;
    public final HashMap positions;
    public final HashMap cache;

    public AppPageLoader(
        final int n,
        final LargeFolderIcon dataSource,
        final ArrayList results,
        final HashMap positions,
        final HashMap cache,
        final HashSet packageNames,
        final GridState[] sections
    ) {
        super(0);
        this.dataSource = dataSource;
        this.packageNames = packageNames;
        this.sections = sections;
        this.results = results;
        this.offset = n;
        this.positions = positions;
        this.cache = cache;
    }

    @Override
    public final Object getState() {
        FolderCapacity fc = ((ServiceRegistry) AppContainer.instance).get(FolderCapacity.class);
        LargeFolderIcon folder = this.dataSource;
        ArrayList<LauncherItemEntity> pages = folder.getFolderPageListForPreview(folder.itemInfo.id);

        // With no pages there is nothing to preview, so the caller gets null and none of the
        // shared collections are touched.
        if (FutureUtil.isEmpty(pages)) return null;

        DragController2 dragController =
            (DragController2) folder.host.launcherHost.touchController.touchState.dragController;

        // Collect the keys of all visible items
        for (LauncherItemEntity page : pages) {
            List<LauncherItemEntity> items = folder.getFolderItemsForPreview(page.id, false);
            if (items == null) continue;
            for (LauncherItemEntity item : items) {
                if (folder.isItemHidden(dragController, item)) continue;
                if (folder.isItemSuppressed(item)) continue;
                String pkg = LargeFolderIcon.resolveItemKey(item);
                // Null or empty keys are dropped, and the HashSet merges an item key that appears
                // on several pages.
                if (!TextUtils.isEmpty(pkg)) {
                    this.packageNames.add(pkg);
                }
            }
        }

        boolean customLayout = LayoutUtils.isMultiCellEvent(folder.itemInfo);
        List<LauncherItemEntity> items;
        // Multi-cell layouts preview items expanded from all pages; others use only the first
        // page, which exists because the empty case returned earlier.
        if (customLayout) {
            items = folder.expandItems(pages);
        } else {
            items = folder.getFolderItemsForPreview(pages.get(0).id, true);
        }

        IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
        ArrayList<LauncherItemEntity> filteredItems = new ArrayList<>(items.size());
        // This second pass applies the same hidden and suppressed checks to the preview candidates
        // and keeps their order.
        for (int i = 0; i < items.size(); i++) {
            LauncherItemEntity item = items.get(i);
            if (folder.isItemHidden(dragController, item)) continue;
            if (folder.isItemSuppressed(item)) continue;
            filteredItems.add(item);
        }

        int previewCount = filteredItems.size();
        GridState[] sections = this.sections;
        if (customLayout) {
            // The layout is sized from the filtered count and stored in sections[0], where the
            // caller sees it and the drawable step below reads it back.
            GridState layout = folder.createLayout(filteredItems.size());
            sections[0] = layout;
            this.results.addAll(filteredItems);
            previewCount = filteredItems.size();

            String type = layout.openMode;
            int baseCount = layout.itemCount;
            // A scroll canvas keeps the full count; other layout types cap it. Example: itemCount
            // 9, maxItems 12 and 14 items give firstCount 9. Without an extra row that stays 9.
            // With one, "four_grid" adds up to 4 (13), other styles up to 3 (12).
            if (!"scroll_canvas".equals(type)) {
                int firstCount = Math.min(Math.min(baseCount, layout.maxItems), previewCount);
                if (!layout.showOverflow) {
                    previewCount = firstCount;
                } else {
                    // remaining is the number of items beyond itemCount; with 5 items and
                    // itemCount 9 it is 0, so extra is 0 and previewCount becomes min(5, 5) = 5.
                    int remaining = Math.max(0, previewCount - baseCount);
                    int extra = "four_grid".equals(layout.gridStyle)
                        ? LayoutUtils.clamp(Math.max(0, remaining), 0, 4)
                        : LayoutUtils.clamp(Math.max(0, remaining), 0, 3);
                    previewCount = Math.min(previewCount, firstCount + extra);
                }
            }
        }

        int limit = Math.min(filteredItems.size(), previewCount);
        ArrayList loaders = new ArrayList<>(limit);

        for (int i = 0; i < filteredItems.size() && i < previewCount; i++) {
            LauncherItemEntity item = filteredItems.get(i);
            // Read before the add, so it equals the index this item's loader takes in loaders and
            // the value later stored in positions.
            int loaderIndex = loaders.size();

            ResultHandler listener = new ResultHandler(this, item, 0);
            // The handler is put in cache before loadAsync is called, so the entry exists by the
            // time the load is requested.
            this.cache.put(item.id, listener);

            loaders.add(
                PoolHolder2.POOL.loadAsync(
                    appQuery.getAppliedIconPackPkg(false),
                    item,
                    folder.host.getWorkspace().getAppsResult(),
                    appQuery.getThemedIcon(false),
                    listener,
                    "snapshot-" + item.getKey()
                )
            );
            // Items sharing an id overwrite each other's cache and positions entries, and the last
            // one stays.
            this.positions.put(item.id, loaderIndex);
        }

        if (customLayout) {
            GridState layout = sections[0];
            // A null layout from createLayout falls through to the plain GridDrawable below.
            if (layout != null) {
                // Only a scroll canvas starts at the folder's saved canvasFirstIndex, clamped by
                // LargeFolderIcon.clampScroll against the layout and the item count; other types
                // start at 0.
                int first = "scroll_canvas".equals(layout.openMode)
                    ? LargeFolderIcon.clampScroll(folder.canvasFirstIndex, sections[0], filteredItems.size())
                    : 0;
                return new ImageGridDrawable(
                    loaders,
                    sections[0],
                    filteredItems.size(),
                    first,
                    LargeFolderIcon.getPreviewSizeRatio(),
                    LargeFolderIcon.getPreviewSpacingRatio()
                );
            }
        }
        // Non-multi-cell folders get a grid sized by FolderCapacity's vertical and horizontal
        // capacities and by the folder's minimum and maximum grid scale.
        return new GridDrawable(
            loaders,
            FolderCapacity.getFolderCapacityV(),
            FolderCapacity.getFolderCapacityH(),
            LargeFolderIcon.getGridScaleMin(),
            LargeFolderIcon.getGridScaleMax(),
            0.6666667f
        );
    }
}
