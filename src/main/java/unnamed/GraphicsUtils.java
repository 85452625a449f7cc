package unnamed;

import android.graphics.drawable.GradientDrawable;

/** Drawing helpers. */
public final class GraphicsUtils {
    private GraphicsUtils() {
    }

    /** A new gradient drawable of the given shape (GradientDrawable.RECTANGLE is 0). */
    public static GradientDrawable newGradientDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /** base plus the distance from low to high divided by steps: (high, low, 2, low) is the midpoint. */
    public static float stepBetween(float high, float low, float steps, float base) {
        return base + (high - low) / steps;
    }
}
