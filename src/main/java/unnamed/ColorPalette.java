package unnamed;

/**
 * Colours and page layout of a few panels, one role per constructor:
 * <ul>
 * <li>the console (command line panel, its previews, chips and window list): built from the
 * accent colour, dark mode and whether the wallpaper shows through; gives the background, text,
 * accent and a colour per console line kind (1 banner, 3 output, 4 success, 6 error, 7 link,
 * 8 hint);</li>
 * <li>the icon shape picker: nine colours in the order page background, control background, card
 * background, card text, secondary text, accent, card border, control text, error;</li>
 * <li>a paged dock column: cells per page, the page (or row) shown, the page count and whether
 * pages run left to right (otherwise mirrored).</li>
 * <li>the desk's card grids ({@link #of}): card, text, secondary text and accent colours from a
 * seed colour and light or dark mode.</li>
 * </ul>
 * Fields of the other roles stay 0.
 */
public final class ColorPalette {
    // Console role
    public final int accent;
    public final boolean dark;
    public final boolean transparent;
    public final int textColor;

    // Icon shape picker role
    public final int pageBackgroundColor;
    public final int controlBackgroundColor;
    public final int cardBackgroundColor;
    public final int cardTextColor;
    public final int secondaryTextColor;
    public final int accentColor;
    public final int cardBorderColor;
    public final int controlTextColor;
    public final int errorColor;

    // Desk card role

    // Paged dock role
    public final int columnsPerPage;
    public final int targetIndex;
    public final int pageCount;
    public final boolean leftToRight;

    /** Console colours from the accent, dark mode and a see-through background. */
    public ColorPalette(int accent, boolean dark, boolean transparent) {
        this.accent = accent;
        this.dark = dark;
        this.transparent = transparent;
        int opaque = dark ? 0xFF0A0A0A : 0xFFFAFAFA;
        // Over the wallpaper the background stays a 60% scrim so the text keeps its contrast.
        this.pageBackgroundColor = transparent ? withAlpha(opaque, 0x99) : opaque;
        this.textColor = dark ? 0xFFE6E6E6 : 0xFF1A1A1A;
        this.controlBackgroundColor = 0;
        this.cardBackgroundColor = 0;
        this.cardTextColor = 0;
        this.secondaryTextColor = 0;
        this.accentColor = accent;
        this.cardBorderColor = 0;
        this.controlTextColor = 0;
        this.errorColor = 0;
        this.columnsPerPage = 0;
        this.targetIndex = 0;
        this.pageCount = 0;
        this.leftToRight = false;
    }

    /** The icon shape picker's nine colours. */
    public ColorPalette(int pageBackgroundColor, int controlBackgroundColor, int cardBackgroundColor,
                        int cardTextColor, int secondaryTextColor, int accentColor, int cardBorderColor,
                        int controlTextColor, int errorColor) {
        this.pageBackgroundColor = pageBackgroundColor;
        this.controlBackgroundColor = controlBackgroundColor;
        this.cardBackgroundColor = cardBackgroundColor;
        this.cardTextColor = cardTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.accentColor = accentColor;
        this.cardBorderColor = cardBorderColor;
        this.controlTextColor = controlTextColor;
        this.errorColor = errorColor;
        this.accent = accentColor;
        this.dark = false;
        this.transparent = false;
        this.textColor = cardTextColor;
        this.columnsPerPage = 0;
        this.targetIndex = 0;
        this.pageCount = 0;
        this.leftToRight = false;
    }

    /** A paged dock column: cells per page, the page or row shown, pages, left-to-right order. */
    public ColorPalette(int columnsPerPage, int targetIndex, int pageCount, boolean leftToRight) {
        this.columnsPerPage = columnsPerPage;
        this.targetIndex = targetIndex;
        this.pageCount = pageCount;
        this.leftToRight = leftToRight;
        this.accent = 0;
        this.dark = false;
        this.transparent = false;
        this.textColor = 0;
        this.pageBackgroundColor = 0;
        this.controlBackgroundColor = 0;
        this.cardBackgroundColor = 0;
        this.cardTextColor = 0;
        this.secondaryTextColor = 0;
        this.accentColor = 0;
        this.cardBorderColor = 0;
        this.controlTextColor = 0;
        this.errorColor = 0;
    }

    /**
     * The desk's card colours: the scheme's card and primary colours for card and accent, and
     * white or near-black text (with a 70% or 60% secondary) for the resolved dark or light mode.
     */
    public static ColorPalette of(int seedColor, String themeMode, boolean dark) {
        ColorScheme scheme = ColorScheme.of(seedColor, themeMode, dark);
        boolean isDark = scheme.isDark;
        int text = isDark ? 0xFFFFFFFF : 0xFF1A1A1A;
        int secondary = isDark ? 0xB3FFFFFF : 0x99000000;
        return new ColorPalette(0, 0, scheme.cardColor, text, secondary, scheme.primary, 0, 0, 0);
    }

    /** The text colour of a console line of the given kind. */
    public int colorFor(int kind) {
        switch (kind) {
            case 1:
            case 2:
            case 7:
                return accent;
            case 4:
                return dark ? 0xFF7CD992 : 0xFF1E7B34;
            case 6:
                return dark ? 0xFFFF7A7A : 0xFFC62828;
            case 8:
                return withAlpha(textColor, 0x99);
            default:
                return textColor;
        }
    }

    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
