package drag;

import android.graphics.Rect;

import com.lanravik.launcher.dna.model.state.DragTargetState;

/**
 * Where a drag would land on the home screen: the kind of screen (a ScreenType code: screen, dock,
 * board...), the index of the page of that kind, the cell position on that page, and how the drop
 * relates to the item at that position (DragTargetState: onto it, beside it, in the gap above or
 * below, or a new place). The containers' findDropTarget builds one from the drag point; the item
 * data then follows its screen type and page (CommonItemData.syncDropTargetInfo).
 */
public class DropTarget {
    public int screenType;
    public int screenIndex;
    public int position;
    public DragTargetState state;
    /** The dragged box's bounds when the target was found (empty until set). */
    public final Rect bounds = new Rect();

    /** A place in a paged container: the page and the index on it (a folder drop's place). */
    public static class Position {
        public int page;
        public int index;
    }

    public DropTarget(int screenType, int screenIndex, int position, DragTargetState state) {
        this.screenType = screenType;
        this.screenIndex = screenIndex;
        this.position = position;
        this.state = state;
    }

    /** Points the target at another page, cell position and state, keeping the screen type. */
    public void setTarget(int screenIndex, int position, DragTargetState state) {
        this.screenIndex = screenIndex;
        this.position = position;
        this.state = state;
    }

    public int getScreenType() {
        return screenType;
    }

    /** The page's index among the pages of its screen type. */
    public int getScreenIndex() {
        return screenIndex;
    }

    /** The cell position on the page (-2: the gap below a folder's grid). */
    public int getPosition() {
        return position;
    }

    public DragTargetState getState() {
        return state;
    }

    /** Keeps a copy of the dragged box's bounds (null clears them). */
    public void setBounds(Rect rect) {
        if (rect == null) {
            bounds.setEmpty();
        } else {
            bounds.set(rect);
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    /** Keeps the dragged box's bounds for a dock target, with whether the dock runs vertically. */
    public void applyDockBounds(Rect rect, boolean vertical) {
        setBounds(rect);
    }

    @Override
    public String toString() {
        return "DropTarget{type=" + screenType + ", page=" + screenIndex + ", position=" + position
                + ", state=" + state + "}";
    }

    /** The target page places items by its gravity (arranged in order), not at free cells. */
    public boolean isGravityPlacement() {
        page.ScreenConfig page = screen.ScreenManager.getInstance().getConfig(screenType).getPage(screenIndex);
        return page != null && page.getScreenData().isInOrder();
    }
}
