package unnamed;

/**
 * Told when a page's pro offer starts, hides, is dismissed, or when its content should reload.
 */
public interface WeakListener {
    void onStart();

    void onHide();

    void onDismiss();

    void onRefresh();
}
