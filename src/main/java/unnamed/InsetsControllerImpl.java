package unnamed;

/**
 * Controls the system bars of a window. Types are WindowInsets.Type bits: 1 status bars, 2
 * navigation bars, 8 the keyboard.
 */
public abstract class InsetsControllerImpl {

    /**
     * Hides the given bar types.
     */
    public abstract void setLevel(int types);

    /**
     * Shows the given bar types.
     */
    public abstract void start();

    /**
     * Dark status bar icons for a light status bar when active.
     */
    public abstract void setActive(boolean active);

    /**
     * Dark navigation bar icons for a light navigation bar when visible.
     */
    public abstract void onVisibilityChanged(boolean visible);

    /**
     * Hidden bars come back for a while on a swipe from the edge.
     */
    public abstract void reset();

    /**
     * Whether the status bar is light (dark icons), as setActive(true) leaves it.
     */
    public abstract boolean isReady();
}
