package unnamed;

import java.util.List;
import java.util.Stack;

/**
 * The base of the layouts that place a grid container's items by an alignment; the container is
 * the view whose children are laid out.
 */
public abstract class AlignedLayoutBase extends ViewDelegate implements AlignHelper {
    public final ChildRefreshable container;

    public AlignedLayoutBase(ChildRefreshable container) {
        super(container);
        this.container = container;
    }

    public abstract List getItems();

    /** The view of the placed item stored under key, or null. */
    public android.view.View findByKey(String key) {
        for (Object item : getItems()) {
            if (item instanceof DraggableItem && key != null && key.equals(((DraggableItem) item).getKey())) {
                return ((DraggableItem) item).getView();
            }
        }
        return null;
    }

    public abstract void setEditing(boolean enabled);

    public abstract void attach(WindowHost windowHost, PageContainer2 item);

    public abstract void attachToContainer(BaseActivity launcherActivityBase, Stack stack);

    public abstract void reset();

    public abstract void setRowCount(int rowCount);

    public abstract void forEachView(Consumer2 action);

    public abstract void changeAlignType(int type);

    public abstract void removeItem(DraggableItem item);

    public abstract int getCount();

    public abstract void settleItem(DraggableItem item);

    public abstract List filterItems(List input);

    public abstract void setColumnCount(int columnCount);

    public abstract void refreshLayout();

    public abstract void layoutItems(BaseActivity activity, Stack items, int pageIndex, int scrollOffset, GridPagerState layoutState);

    public abstract void onGridSizeChanged();

    public abstract void setAlignment(int alignment);

    public abstract void restoreState(BaseActivity activity, Stack items, GridPagerState layoutState);

    /** The page's items are placed on the resized board again. */
    @Override
    public void update() {
        refreshLayout();
    }

    @Override
    public void apply(BaseActivity launcher, PageContainer2 page) {
        attach(launcher, page);
    }
}
