package unnamed;

/**
 * A view that takes touches on part of its width only: ViewHelper's hit test skips it where
 * passesTouchAt says the touch goes to the views beneath.
 */
public interface PartialTouchView {
    /** Whether a touch at the given x (screen coordinates) passes through this view. */
    boolean passesTouchAt(int x);
}
