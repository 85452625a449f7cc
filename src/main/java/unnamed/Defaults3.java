/*
 * Fallback theme and palette, each set to its enum's DEFAULT constant.
 */
package unnamed;

public abstract class Defaults3 {

    public static final ThemeType defaultTheme = ThemeType.DEFAULT;
    public static final PaletteType defaultPalette = PaletteType.DEFAULT;
}
