package unnamed;

/**
 * Two layouts under one name. The list preview form (no arguments) says how many list items
 * show, where the title and the event rows go and whether the header and footer show. The
 * touch form carries what a snap decision of a paged stack needs: the stack's orientation,
 * whether a nested cell takes the swipe, the drag so far, the touch slop, and whether a
 * previous and a next page exist.
 */
public final class LabelLayout {
    public boolean hasHeader;
    public boolean showFooter;
    public boolean hasTitle;
    public int visibleCount;
    public float titleY;
    public float eventY;
    public int eventRows;

    public int orientation;
    public boolean nestedScroll;
    public float dx;
    public float dy;
    public int touchSlop;
    public boolean hasPrevious;
    public boolean hasNext;

    public LabelLayout() {
    }

    public LabelLayout(int orientation, boolean nestedScroll, float dx, float dy, int touchSlop, boolean hasPrevious, boolean hasNext) {
        this.orientation = orientation;
        this.nestedScroll = nestedScroll;
        this.dx = dx;
        this.dy = dy;
        this.touchSlop = touchSlop;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
    }
}
