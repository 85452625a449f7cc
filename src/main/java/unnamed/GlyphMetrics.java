package unnamed;

/**
 * Cell metrics of the retro LCD's fixed-width text (LabelCanvas): every glyph takes 6 columns per
 * scale step (the column count RetroView reserves for one ellipsis) and a 7-row line.
 */
public final class GlyphMetrics {
    public static final int ADVANCE = 6;

    private GlyphMetrics() {
    }

    /** Columns that count glyphs take at scale. */
    public static float measureSpacing(int count, float scale) {
        return Math.max(0, count) * ADVANCE * scale;
    }

    /**
     * True when every character is printable ASCII or one of the LCD's arrow and ellipsis signs,
     * which the fixed-width cells can hold; other text is drawn with the proportional paint.
     */
    public static boolean isPixelRenderable(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c < 0x20 || c > 0x7e) && c != '\u2026' && c != '\u25c0' && c != '\u25b6') {
                return false;
            }
        }
        return true;
    }
}
