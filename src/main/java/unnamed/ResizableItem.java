package unnamed;

import android.graphics.Rect;

/** A widget view that can be laid out at a given position and size while it is resized. */
public interface ResizableItem {
    void layoutAt(int left, int top, int width, int height);

    Rect getBounds();

    /** The resize axis a drag of dx, dy from the touch-down point asks for, or -1 for none. */
    default int resolveResizeAxis(float dx, float dy) {
        return -1;
    }

    /** Press and resize hooks of a widget cell; nothing to do unless the view overrides them. */
    default void onPressed() {
    }

    default void refreshItem() {
    }

    default void settleResize() {
    }

    default void onResizeCancelled() {
    }
}
