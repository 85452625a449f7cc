package unnamed;

public abstract class Defaults3 {

    public static final ThemeType defaultTheme = ThemeType.DEFAULT;
    public static final PaletteType defaultPalette = PaletteType.DEFAULT;
    /** The default dispatcher under the name ForwardingDispatcher reads it by. */
    public static final ThemeType DEFAULT = defaultTheme;
}
