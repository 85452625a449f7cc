package unnamed;

/**
 * A page of the app drawer: it says whether it is scrolled to an end and is told when it is
 * entered, left, refreshed and when its container is to be made.
 */
public interface DrawerPage {

    boolean isScrolledToTop();

    boolean isScrolledToBottom();

    void onPageEnter();

    void onPageLeave();

    void onPageRefresh();

    void onCreateContainer();
}
