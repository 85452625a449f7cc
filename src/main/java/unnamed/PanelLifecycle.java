package unnamed;

/**
 * A panel that is created once, takes back presses and may hold a selection.
 */
public interface PanelLifecycle {
    void onCreate();

    boolean onBackPressed();

    boolean hasSelection();
}
