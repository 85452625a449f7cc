package unnamed;

import android.os.Parcelable;

import java.util.Stack;

/**
 * What a drop that merges items into a stack or folder works with. Once the new folder is stored
 * (AppListUtils.createFolder), its card takes the drop cell on the page and the drop target's
 * merge helper settles the dragged views onto it.
 */
public final class MergeRequest implements ItemChangeCallback {
    public Object engine;
    public Object store;
    public LauncherItemEntity meta;
    public Object activity;
    public Object container;
    public Object stack;
    public Object appContainer;
    public LauncherItemEntity targetMeta;
    public Object parcelable;

    @Override
    public void onItemAdded(LauncherItemEntity item) {
        ThreadUtils.runOnMain(() -> {
            ChildRefreshable page = (ChildRefreshable) this.container;
            BaseActivity launcher = (BaseActivity) this.activity;
            DraggableItem card = (DraggableItem) ((BaseLauncherActivity) launcher).getWorkspace().getLauncherItemFactory().createItem(item);
            if (card == null) {
                return;
            }
            page.addView(card.getView(), CommonUtils3.fillLayoutParams(item, page, null));
            card.setEditable(true);
            GridPagerState cell = (GridPagerState) this.appContainer;
            SyncEngine mergeHelper = (SyncEngine) this.engine;
            GridDragManager grid = (GridDragManager) ((DropTarget) mergeHelper.target).contextHolder;
            if (grid.primaryGrid.canPlace(card, cell.getPosition(), cell.getColumns())) {
                grid.primaryGrid.placeItem(card, cell.getPosition(), cell.getColumns());
            }
            ((WorkspaceManager) this.store).notifyListeners(item.id);
            mergeHelper.dispatchMerge(launcher, (Stack) this.stack, cell, page, card, this.targetMeta, (Parcelable) this.parcelable, 10);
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
