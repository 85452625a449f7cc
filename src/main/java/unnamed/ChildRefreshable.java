package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A home grid page whose children are placed by a layout delegate (child, made by
 * createDelegate): the container item it shows (containerData), what it accepts on a drop, and the
 * refresh and reset hooks the page manager calls on every page of this kind.
 */
public abstract class ChildRefreshable extends GridContainerView {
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

    public void setContainerData(LauncherItemEntity data) {
        containerData = data;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public boolean isDropAllowed() {
        return dropAllowed;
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
