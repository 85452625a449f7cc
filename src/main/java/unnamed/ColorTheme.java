package unnamed;

/**
 * A theme color: a single {@link ColorBase} variant carrying one {@code color} value, -256 when none
 * is given.
 */
public final class ColorTheme extends ColorBase {
    public final int color;

    public ColorTheme(int color) {
        this.color = color;
    }

    public ColorTheme() {
        // -256 is the no-color value named in the class comment.
        this(-256);
    }
}
