/*
 * Forwards the layout, drag and grid calls of AlignedLayoutBase to an AbstractGridPresenter picked
 * by align type. Type 0 builds a WorkspaceLayoutState and type 1 an AppDrawerController2, both
 * over the base's container. The constructor selects type 1, so a delegate exists before any
 * forwarded call runs. Several overrides reach presenter methods under other names: attach goes to
 * relayout, layoutItems to onDrop, restoreState to onDragOver, and getCount returns the
 * presenter's layout type rather than an item count.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public final class AlignedLayoutDelegate extends AlignedLayoutBase {
    /**
     * Replaced only by changeAlignType; an unknown type leaves the previous presenter in place.
     */
    public AbstractGridPresenter delegate;
    /**
     * Boxed so that null means no type has been chosen yet; that lets the constructor's first call
     * get past the equality check.
     */
    public Integer alignType;

    @Override
    public List getItems() {
        return delegate.getExtraItems();
    }

    @Override
    public void setEditing(boolean enabled) {
        delegate.getClass();
    }

    @Override
    public void attach(WindowHost windowHost, PageContainer2 item) {
        delegate.relayout(windowHost, item);
    }

    @Override
    public void attachToContainer(BaseActivity launcherActivityBase, Stack stack) {
        delegate.applyStack(launcherActivityBase, stack);
    }

    @Override
    public void reset() {
        delegate.resetDragState();
    }

    @Override
    public void setRowCount(int rowCount) {
        delegate.setRowCount(rowCount);
    }

    @Override
    public void forEachView(Consumer2 action) {
        delegate.forEachView(action::accept);
    }

    public AlignedLayoutDelegate(ChildRefreshable container) {
        super(container);
        changeAlignType(1);
    }

    @Override
    public void changeAlignType(int type) {
        // Comparing the Integer with an int unboxes it, so this compares values. A repeated equal
        // type returns early and keeps the current presenter and whatever state it holds.
        if (alignType != null && alignType == type) {
            return;
        }
        // The type is stored before it is checked. For example, changeAlignType(5) after type 1
        // records 5 but keeps the AppDrawerController2, and a later changeAlignType(1) then builds
        // a new one.
        alignType = type;
        ChildRefreshable container = this.container;
        if (type == 0) {
            delegate = new WorkspaceLayoutState(container);
        } else if (type == 1) {
            delegate = new AppDrawerController2(container);
        } else {
            ViewHelper.reportIssue("unknown alignType: " + type);
        }
    }

    @Override
    public void removeItem(DraggableItem item) {
        delegate.removeItem(item);
    }

    @Override
    public int getCount() {
        return delegate.getLayoutType();
    }

    @Override
    public void settleItem(DraggableItem item) {
        delegate.settleItem(item);
    }

    @Override
    public List filterItems(List input) {
        return delegate.filterItems(input);
    }

    @Override
    public void setColumnCount(int columnCount) {
        delegate.setColumnCount(columnCount);
    }

    @Override
    public void refreshLayout() {
        delegate.refreshLayout();
    }

    @Override
    public void layoutItems(BaseActivity activity, Stack items, int pageIndex, int scrollOffset, GridPagerState layoutState) {
        delegate.onDrop(activity, items, pageIndex, scrollOffset, layoutState);
    }

    @Override
    public void onGridSizeChanged() {
        delegate.onGridSizeChanged();
    }

    @Override
    public void setAlignment(int alignment) {
        delegate.setAlignment(alignment);
    }

    @Override
    public void restoreState(BaseActivity activity, Stack items, GridPagerState layoutState) {
        delegate.onDragOver(activity, items, layoutState);
    }
}
