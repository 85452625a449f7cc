package unnamed;

/**
 * Header of a CollapsingHeaderLayout that collapses in part: it first scrolls up by
 * getFrameTopOffset(), then shrinks until only getCollapsedHeight() is left.
 */
public interface CollapsibleHeader {

    /**
     * The height that stays when fully collapsed.
     */
    int getCollapsedHeight();

    /**
     * How far the header scrolls before it starts to collapse.
     */
    default int getFrameTopOffset() {
        return 0;
    }

    /**
     * How many pixels of the collapsible part are currently hidden.
     */
    void setCollapsedBy(int collapsedBy);
}
