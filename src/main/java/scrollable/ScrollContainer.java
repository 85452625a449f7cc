package scrollable;

/**
 * A view that scrolls its content itself (FreeScrollView and its scroll views, the side panel
 * container), as its touch tracking sees it: which axes it may scroll now, the scroll bound for a
 * side (tag 0 left, 1 top, 2 right, 3 bottom), and stopping a running fling.
 */
public interface ScrollContainer {

    boolean canScrollHorizontal();

    boolean canScrollVertical();

    /** The scroll bound of the side the tag names. */
    int getBoundValue(int tag);

    void stopFling();
}
