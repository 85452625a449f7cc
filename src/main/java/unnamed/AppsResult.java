package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * The launcher's theme color as icons and folders use it: built from the stored seed color (-1
 * when no theme color is set), with the two tones themed icons are drawn in. Two instances with
 * the same seed are equal, so a drawable re-tints only when the theme color changes.
 */
public final class AppsResult {
    /** Background tone when no theme color is set. */
    public static final int NEUTRAL_PRIMARY = 0xFFF1F3F4;
    /** Foreground tone when no theme color is set. */
    public static final int NEUTRAL_ACCENT = 0xFF3C4043;

    public final int seedColor;
    /** The seed color, as LauncherWidgetBase compares it with a newly stored one. */
    public final int value;
    public final Palette colors;

    public AppsResult(int seedColor) {
        this.seedColor = seedColor;
        this.value = seedColor;
        this.colors = new Palette(seedColor);
    }

    /** The tones of this theme color. */
    public final Palette getColors() {
        return this.colors;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AppsResult && ((AppsResult) other).seedColor == this.seedColor;
    }

    @Override
    public final int hashCode() {
        return this.seedColor;
    }

    @Override
    public final String toString() {
        return "AppsResult(" + Integer.toHexString(this.seedColor) + ")";
    }

    /**
     * The tones of one seed color: primary is a light tint of it (icon and folder backgrounds),
     * accent a dark shade of it (the glyph drawn over them), value the seed itself.
     */
    public static final class Palette {
        public final int seedColor;
        public final int value;
        public final int primary;
        public final int accent;
        /** The light tone (primary) under its tone name. */
        public final int c70;

        public Palette(int seedColor) {
            this.seedColor = seedColor;
            this.value = seedColor;
            if (seedColor == -1) {
                this.primary = NEUTRAL_PRIMARY;
                this.accent = NEUTRAL_ACCENT;
            } else {
                int opaque = seedColor | 0xFF000000;
                this.primary = ColorUtils.blendARGB(opaque, 0xFFFFFFFF, 0.8f);
                this.accent = ColorUtils.blendARGB(opaque, 0xFF000000, 0.45f);
            }
            this.c70 = this.primary;
        }
    }
}
