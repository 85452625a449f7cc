package unnamed;

/**
 * A home view that holds a dock: the edge fling, scroll state and load-finished hooks its view
 * overrides (ClassicHomeView, the only implementation).
 */
public interface DockHost {
    void onEdgeFling(float velocityX, float velocityY);

    boolean isScrolling();

    void onLoadFinished();
}
