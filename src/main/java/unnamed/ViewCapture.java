package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A view the return animation flies back to: where it sits in a container and whether it is shown.
 * The cache, when set, holds a ready bitmap of the view; without it the view is drawn afresh.
 */
public final class ViewCapture {
    public final View view;
    public BitmapCache cache;

    public ViewCapture(View view) {
        this.view = view;
    }

    /** Null for a missing view or one that is not laid out. */
    public static ViewCapture from(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return new ViewCapture(view);
    }

    /** Whether the view is a descendant of the container. */
    public final boolean isHostedBy(View container) {
        if (container == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent == container) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * The view's bounds in the host's coordinates, scale included; null when the view is not
     * inside the host's window.
     */
    public final RectF boundsIn(ViewGroup host) {
        if (host == null || !view.isAttachedToWindow() || !host.isAttachedToWindow()) {
            return null;
        }
        int[] viewLocation = new int[2];
        int[] hostLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        host.getLocationInWindow(hostLocation);
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        View current = view;
        while (current != null && current != host) {
            scaleX *= current.getScaleX();
            scaleY *= current.getScaleY();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        float left = viewLocation[0] - hostLocation[0];
        float top = viewLocation[1] - hostLocation[1];
        return new RectF(left, top, left + view.getWidth() * scaleX, top + view.getHeight() * scaleY);
    }

    public final void setSourceVisible(boolean visible) {
        view.setAlpha(visible ? 1.0F : 0.0F);
    }
}
