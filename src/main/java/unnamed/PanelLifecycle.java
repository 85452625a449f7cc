package unnamed;

/**
 * A panel that is created once, takes back presses and may hold a selection.
 */
public interface PanelLifecycle {
    /** The window module's set-up step (BaseConfigFragment.onReset, which the window host calls). */
    void onReset();

    boolean onBackPressed();

    boolean hasSelection();
}
