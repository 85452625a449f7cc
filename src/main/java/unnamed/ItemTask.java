package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A write of Metro layout rows: kind 4 rows that took new places (renumbered children of a
 * folder, a drag or resize), kind 6 tiles just dropped into a folder. Both update the rows.
 * Kind 3 reads the children of one item instead and hands them to the callback.
 */
public final class ItemTask implements Runnable {
    public final int kind;
    public final List items;
    public HomeMetadataRepository repository;
    public long id;
    public ResultsCallback callback;
    /** Kind 13 (ContainerHolder 6, DropTarget's drawer-folder drop): the holder and the stored folder. */
    public ContainerHolder holder;
    public LauncherItemEntity item;

    public ItemTask(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    public ItemTask(HomeMetadataRepository repository, long id, ResultsCallback callback, int kind) {
        this.kind = kind;
        this.items = null;
        this.repository = repository;
        this.id = id;
        this.callback = callback;
    }

    public ItemTask(int kind, ContainerHolder holder, LauncherItemEntity item) {
        this.kind = kind;
        this.items = null;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        if (kind == 13) {
            // The folder's card joins the page (holder quaternary) at the drop cell (extra) and
            // takes that cell on the drop target's board if it is free there.
            DropTarget dropTarget = (DropTarget) holder.owner;
            ChildRefreshable page = (ChildRefreshable) holder.quaternary;
            android.graphics.Point point = (android.graphics.Point) holder.extra;
            Deletable card = ((BaseLauncherActivity) holder.tertiary).getWorkspace().getLauncherItemFactory().createItem(item);
            // A null card means nothing is added and no listener is notified.
            if (card == null) {
                return;
            }
            page.addView(card.getView(), CommonUtils3.fillLayoutParams(item, page, null));
            card.setEditable(true);
            GridDragManager grid = (GridDragManager) dropTarget.contextHolder;
            if (grid.primaryGrid.canPlace(card, point.x, point.y)) {
                grid.primaryGrid.placeItem(card, point.x, point.y);
            }
            ((WorkspaceManager) holder.primary).notifyListeners(item.id);
            return;
        }
        if (kind == 3) {
            callback.onResults(repository.listByContainer(id));
            return;
        }
        if (!items.isEmpty()) {
            MessageCallback.dao().updateAll(new ArrayList(items));
        }
    }
}
