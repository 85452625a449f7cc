package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle. Without a radius it is a pill or circle: corners as round
 * as its shorter side allows. With a radius the view's bounds, or the given rectangle, get that
 * corner radius.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    /** The corner radius in px; negative for a pill. */
    public final float radius;
    /** The outline's rectangle in the view's coordinates; null for the view's bounds. */
    public final Rect rect;

    public RoundOutlineProvider() {
        this(-1.0f, null);
    }

    public RoundOutlineProvider(float radius) {
        this(radius, null);
    }

    public RoundOutlineProvider(float radius, Rect rect) {
        this.radius = radius;
        this.rect = rect;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (rect != null) {
            outline.setRoundRect(rect, Math.max(0.0f, radius));
        } else if (radius >= 0.0f) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 2.0f);
        }
    }
}
