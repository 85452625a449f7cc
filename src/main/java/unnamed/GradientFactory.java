package unnamed;

import android.graphics.drawable.GradientDrawable;

public final class GradientFactory {

    private GradientFactory() {
    }

    /**
     * A rectangle filled with color.
     */
    public static GradientDrawable createGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
