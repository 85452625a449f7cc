/*
 * Builds the drawable for a badge view off the calling path. Kind 0 makes a folder preview grid
 * from the first page of a LargeFolderIcon, and any other kind loads a single icon for the owner's
 * item from the shared pool. The key, color options and density given at construction are passed
 * to every icon load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ViewTask extends ChildBalancer {
    public final int kind;
    public final BadgeView owner;
    public final String key;
    public final ColorScheme options;
    public final int density;

    public ViewTask(BadgeView owner, String key, ColorScheme options, int density, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.options = options;
        this.density = density;
    }

    @Override
    public final Object compute() {
        int kind = this.kind;
        int density = this.density;
        ColorScheme options = this.options;
        BadgeView owner = this.owner;
        String key = this.key;
        switch (kind) {
            case 0: {
                FolderCapacity capacity = (FolderCapacity) ((ComponentRegistry) AppComponents.components.serviceContainer).get(FolderCapacity.class);
                // Kind 0 requires the owner to be a LargeFolderIcon, or the cast throws
                // ClassCastException.
                LargeFolderIcon folderView = (LargeFolderIcon) owner;
                List pages = folderView.getFolderPageListForPreview(folderView.itemInfo.id);
                boolean noPages = CollectionUtils.isEmptyList(pages);
                ShapedIconDrawable drawable = null;
                // With no pages or no host, the task returns null, so callers must handle a
                // missing drawable.
                if (!noPages && folderView.host != null) {
                    DragController2 transitioning = (DragController2) folderView.host.launcherHost.touchController.touchState.dragController;
                    List items = folderView.getFolderItemsForPreview(((LauncherItemEntity) pages.get(0)).id, true);
                    ArrayList icons = new ArrayList<>();
                    if (!CollectionUtils.isEmptyList(items)) {
                        for (LauncherItemEntity item : (List<LauncherItemEntity>) items) {
                            // Items hidden by the current drag controller or suppressed by the
                            // folder are left out of the preview.
                            if (folderView.isItemHidden(transitioning, item) || folderView.isItemSuppressed(item)) {
                                continue;
                            }
                            icons.add(PoolHolder2.POOL.loadIcon(key, item, options, density));
                        }
                    }
                    int verticalCapacity = FolderCapacity.getFolderCapacityV();
                    int horizontalCapacity = FolderCapacity.getFolderCapacityH();
                    float flingStepRatio = LargeFolderIcon.getGridScaleMax();
                    float previewScaleStepRatio = LargeFolderIcon.getGridScaleMin();
                    // The grid lays out the loaded icons using the folder's capacity and scale
                    // limits, with a fixed 0.6666667 factor.
                    GridDrawable grid = new GridDrawable(icons, verticalCapacity, horizontalCapacity, flingStepRatio, previewScaleStepRatio, 0.6666667F);
                    FolderIconSource source = new FolderIconSource();
                    source.bind(folderView.host, density, options);
                    // The cache key comes from the folder shape, which depends on whether an icon
                    // exists for this key.
                    String cacheKey = LargeFolderIcon.resolveFolderShapeKey(LargeFolderIcon.hasIconForShape(key));
                    if (folderView.host != null) {
                        drawable = new ShapedIconDrawable(source, grid, 0, cacheKey, false, false);
                        // A background color of 0 is fully transparent, so no fill is drawn behind
                        // the grid.
                        drawable.setBackgroundColor(0);
                    }
                }
                return drawable;
            }
            default:
                // Any kind other than 0 loads one icon for the owner's item info through the same
                // pool.
                return PoolHolder2.POOL.loadIcon(key, owner.itemInfo, options, density);
        }
    }
}
