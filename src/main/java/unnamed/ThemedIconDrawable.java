package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn in a theme's style, which gives its tile its own icon mode (1: a monochrome
 * layer) and its palette.
 */
public abstract class ThemedIconDrawable extends Drawable {
    public IconPalette palette;

    public abstract int getIconMode();
}
