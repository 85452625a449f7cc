package unnamed;

/**
 * Follows a panel's visibility and its end.
 */
public interface StoreParamsAdapter {
    void onVisibilityChanged(int visibility);

    void onDestroy();
}
