package unnamed;

/**
 * A view that redraws its status on request; refreshed only while attached to a window.
 */
public interface StatusView {
    boolean isAttachedToWindow();

    void refresh();
}
