package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Placement arithmetic for the drawer preview.
 */
public final class DrawHelper {

    private DrawHelper() {
    }

    public static GradientDrawable createShape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * Start that centers size in space: start + (space - size) / divisor, with divisor 2.
     */
    public static float mapValue(float space, float size, float divisor, float start) {
        return start + (space - size) / divisor;
    }

    /**
     * Baseline that centers text of the given font ascent (negative) and descent on centerY.
     */
    public static float mapFontValue(float ascent, float descent, float divisor, float centerY) {
        return centerY - (ascent + descent) / divisor;
    }

    /**
     * origin + value * scale, rounded.
     */
    public static int mapInt(float value, float scale, int origin) {
        return origin + Math.round(value * scale);
    }
}
