package unnamed;

/**
 * A sheet shown in a window container, told of the window's events: opened or changed with an
 * overlay event, hidden, released; asked whether it may be swiped and whether it is scrolled to
 * its top; given its container, its colour, and the moment to lay itself out.
 */
public interface WindowEventListener {
    void onOpen(OverlayEvent update);

    void onItemChanged(OverlayEvent update);

    void onHide();

    void onRelease();

    boolean isSwipeEnabled();

    boolean isSwipeable();

    boolean isScrolledToTop();

    void attachPresenter(WindowContainerView containerView);

    void setColor(int color);

    void layoutSheet();
}
