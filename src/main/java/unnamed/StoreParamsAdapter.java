package unnamed;

/**
 * Told when the view it follows changes visibility and when that view is destroyed (DataHolder over
 * the app drawer panel).
 */
public interface StoreParamsAdapter {
    void onVisibilityChanged(int visibility);

    void onDestroy();
}
