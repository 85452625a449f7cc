package unnamed;

/**
 * Column layout of the retro LCD's search header line (RetroView.layoutSearch): the query from
 * start (length glyphs) at textX and scale, an ellipsis at column 2 when ellipsized, then the
 * caret, the search glyph and, when badgeX is not -1, the page badge. Columns follow the
 * 23-column reserve layoutSearch keeps after the query: 2 to the caret, the 4-column caret, 3, the
 * 12-column glyph and 2.
 */
public final class SearchHeaderLayout {
    /**
     * The 12 x 8 search glyph, one row a value, column 0 in bit 11. The glyph's art is not in the
     * sources: a plain filled block stands in for it.
     */
    public static final int[] SEARCH_ICON = {0xFFF, 0xFFF, 0xFFF, 0xFFF, 0xFFF, 0xFFF, 0xFFF, 0xFFF};

    public final int scale;
    public final int start;
    public final int length;
    public final int textX;
    public final int badgeX;
    public final boolean ellipsized;
    public final int caretX;
    public final int iconX;
    /** The tapped area of the field, in columns. */
    public final int fieldLeft;
    public final int fieldRight;

    public SearchHeaderLayout(int scale, int start, int length, int textX, int badgeX, boolean ellipsized) {
        this.scale = scale;
        this.start = start;
        this.length = length;
        this.textX = textX;
        this.badgeX = badgeX;
        this.ellipsized = ellipsized;
        int textEnd = textX + (int) GlyphMetrics.measureSpacing(length, scale);
        this.caretX = textEnd + 2;
        this.iconX = caretX + 4 + 3;
        this.fieldLeft = 0;
        this.fieldRight = iconX + 12 + 2;
    }
}
