package visibility;

/**
 * Told when the view it belongs to is shown (true) or hidden (false).
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
