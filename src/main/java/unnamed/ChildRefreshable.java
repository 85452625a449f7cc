package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * A home grid page whose children are placed by a layout delegate (child, made by
 * createDelegate): the container item it shows (containerData), what it accepts on a drop, and the
 * refresh and reset hooks the page manager calls on every page of this kind.
 */
public abstract class ChildRefreshable extends GridContainerView implements PageContainer2 {
    public ViewDelegate child;
    public LauncherItemEntity containerData;
    /** 0 takes any stack of dragged items; otherwise the stack size it takes. */
    public int acceptType;
    public boolean dropAllowed = true;

    public ChildRefreshable(Context context) {
        super(context);
    }

    /** The layout delegate of this page; subclasses pick the alignment. */
    public abstract ViewDelegate createDelegate();

    public final ViewDelegate getDelegate() {
        if (child == null) {
            child = createDelegate();
        }
        return child;
    }

    public int getDirection() {
        return 0;
    }

    /** Drops the delegate's state; the next layout starts afresh. */
    public void reset() {
        ViewDelegate delegate = getDelegate();
        if (delegate instanceof AlignedLayoutBase) {
            ((AlignedLayoutBase) delegate).reset();
        }
    }

    public GridLayoutSpec asBubbleHost() {
        return this;
    }

    public void onRecycle() {
    }

    public boolean isDismissible() {
        return false;
    }

    public View asView() {
        return this;
    }

    public View getView() {
        return this;
    }

    public LauncherItemEntity getContainerData() {
        return containerData;
    }

    @Override
    public LauncherItemEntity getPageMeta() {
        return containerData;
    }

    /** The page's grid, as its presenters size their boards from it. */
    public GridLayoutSpec getGridSpec() {
        return this;
    }

    @Override
    public GridLayoutSpec getPageState() {
        return this;
    }

    /** The page's place among its container's pages. */
    @Override
    public int getPageIndex() {
        return containerData == null ? 0 : containerData.screen;
    }

    /** The layout delegate, which lays the page's items out again. */
    @Override
    public AlignHelper getAlignHelper() {
        ViewDelegate delegate = getDelegate();
        return delegate instanceof AlignHelper ? (AlignHelper) delegate : null;
    }

    /** The topmost visible child at the point, or null. */
    @Override
    public View getViewAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom()) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean isScrollable() {
        return getGridExtendType() != 0;
    }

    /** The dragged items leave the board before the page lays its items out again. */
    @Override
    public void setBackStack(Stack stack) {
        ViewDelegate delegate = getDelegate();
        if (delegate instanceof AlignedLayoutBase && getContext() instanceof BaseActivity) {
            ((AlignedLayoutBase) delegate).attachToContainer((BaseActivity) getContext(), stack);
        }
    }

    public void setContainerData(LauncherItemEntity data) {
        containerData = data;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public boolean isDropAllowed() {
        return dropAllowed;
    }

    /** The page's child views, first to last, in a new list. */
    public List copyChildren() {
        ArrayList views = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    /** Makes the views the page's children, as many as its cells hold; gives back the views left over. */
    public List rebuildFrom(List views) {
        removeAllViews();
        int capacity = Math.max(1, getGridCol()) * Math.max(1, getGridRow());
        ArrayList leftover = new ArrayList();
        for (Object entry : views) {
            View view = (View) entry;
            if (getChildCount() >= capacity) {
                leftover.add(view);
                continue;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        refresh(false);
        return leftover;
    }

    /** Lays the children out again; full also re-reads the grid size. */
    public void refresh(boolean full) {
        if (full) {
            remeasureCells();
            ViewDelegate delegate = getDelegate();
            if (delegate instanceof AlignedLayoutBase) {
                AlignedLayoutBase layout = (AlignedLayoutBase) delegate;
                layout.setColumnCount(getGridCol());
                layout.setRowCount(getGridRow());
            }
        }
        requestLayout();
        invalidate();
    }
}
