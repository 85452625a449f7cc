package unnamed;

/**
 * Reads the sphere preview's options (SearchShellView.drawSphere). iconLabelMode is 0 for icons
 * with labels, 1 for icons only and 2 for labels only; depthFade is in permille.
 */
public final class SphereOptions {
    private SphereOptions() {
    }

    public static int depthFadePermille(int depthFade) {
        return MathUtils.clamp(depthFade, 0, 1000);
    }

    public static int labelStyle(int iconLabelMode) {
        return iconLabelMode == 1 || iconLabelMode == 2 ? iconLabelMode : 0;
    }

    public static boolean showsIcons(int iconLabelMode) {
        return labelStyle(iconLabelMode) != 2;
    }

    /** A scale as a percentage; an unset (0) scale counts as 100%. */
    public static float percentOf(float scale) {
        return scale > 0 ? scale * 100.0F : 100.0F;
    }
}
