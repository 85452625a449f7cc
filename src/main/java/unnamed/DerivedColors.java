package unnamed;

import android.graphics.Color;

/**
 * Colours derived from one seed colour for a light or a dark surface: primary is the seed moved
 * to a lightness that reads on that surface, onPrimary the text colour on it, and container a
 * pale (light) or deep (dark) tint of it.
 */
public final class DerivedColors {
    public final int primary;
    public final int onPrimary;
    public final int container;

    public DerivedColors(int primary, int onPrimary, int container) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.container = container;
    }

    public static int withLightness(int color, float lightness) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        hsl[2] = lightness;
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }

    /** light: colours for a light surface; otherwise for a dark one. */
    public static DerivedColors from(int seed, boolean light) {
        int primary = withLightness(seed, light ? 0.40f : 0.78f);
        int onPrimary = light ? Color.WHITE : withLightness(seed, 0.18f);
        int container = withLightness(seed, light ? 0.90f : 0.28f);
        return new DerivedColors(primary, onPrimary, container);
    }
}
