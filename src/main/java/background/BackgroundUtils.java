package background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Helpers for a view's background drawable. */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    /**
     * Gives a shape background the corner radius (px); other drawables have no corners to set.
     * The view is redrawn either way.
     */
    public static void setCornerRadius(View view, Drawable background, float radius) {
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        }
        view.invalidate();
    }
}
