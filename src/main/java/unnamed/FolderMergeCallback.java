package unnamed;

import java.util.Stack;

/**
 * What merging a dropped item with another into a new folder works with; once the folder is
 * stored (AppListUtils.createFolder) its card takes the drop cell, as MultiTaskRunnable kind 20
 * places a drawer folder.
 */
public final class FolderMergeCallback implements ItemChangeCallback {
    public Object handler;
    public Object workspace;
    public LauncherItemEntity pageMeta;
    public Object activity;
    public Object container;
    public Object draggables;
    public Object dropTarget;
    public LauncherItemEntity targetMeta;
    public Object targetData;

    @Override
    public void onItemAdded(LauncherItemEntity item) {
        ThreadUtils.runOnMain(() -> {
            ItemModel target = (ItemModel) this.container;
            Deletable card = ((BaseLauncherActivity) this.activity).getWorkspace().getLauncherItemFactory().createItem(item);
            if (card == null) {
                return;
            }
            ProximityTarget cell = (ProximityTarget) this.dropTarget;
            // The layout params read the cell from cellH/cellV; the stored folder carries it as its metaIndex.
            item.cellH = cell.getX();
            item.cellV = cell.getY();
            target.addView(card.getView(), AnalyticsLogger.createLayoutParams(item, target.getSpec(), null));
            card.setEditable(true);
            GridDragManager grid = (GridDragManager) ((DropHandler) ((WidgetStackHandler) this.handler).delegate).cache;
            if (grid.primaryGrid.canPlace(card, cell.getX(), cell.getY())) {
                grid.primaryGrid.placeItem(card, cell.getX(), cell.getY());
            }
            ((WorkspaceManager) this.workspace).notifyListeners(item.id);
            // The drop ends as a stack drop does (StackCreateCallback): the dragged items settle and the drag lets go of them.
            ((WidgetStackHandler) this.handler).layoutStackWidgets((ComponentContext) this.activity, (Stack) this.draggables, cell, target, card, null, null, 2);
        });
    }

    @Override
    public void onItemMoved(LauncherItemEntity item, LauncherItemEntity target) {
    }

    @Override
    public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity target) {
    }

    @Override
    public void onItemRemoved(LauncherItemEntity item) {
    }
}
