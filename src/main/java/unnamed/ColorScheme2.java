package unnamed;

/**
 * The colours of one retro device skin (DefaultThemes holds one per skin): the LCD screen and its
 * ink, the keyboard body and keys, the accent keys, and the shell's shadow gradients. The
 * renderers read the same colours under their own names: the screen is background/screenColor/
 * selectedColor (text drawn on a highlight), the ink foreground/inkColor/pixelColor/primaryColor/
 * strokeColor, and gridColor is the ink faded onto the screen.
 */
public final class ColorScheme2 {
    // LCD.
    public final int screenColor;
    public final int inkColor;
    public final int gridColor;

    // Keyboard.
    public final int keyboardBody;
    public final int keyFill;
    public final int keyText;
    public final int dimText;
    public final int accent;
    public final int accentAlt;
    public final int accentText;
    public final int highlight;
    /** Alpha of the speckle drawn over the keyboard body; 0 draws none. */
    public final float noiseAlpha;
    /** Call and hang-up key icons. */
    public final int callColor;
    public final int endColor;
    public final float keyScale;

    // Shell shadow: radial (outer, middle, inner) and the top-to-bottom outline.
    public final int radialOuter;
    public final int radialMiddle;
    public final int radialInner;
    // the layers of a raised key: outline, drop shadow, base, and the body while pressed
    public final int borderColor;
    public final int shadowColor;
    public final int bottomColor;
    public final int activeColor;

    public ColorScheme2(int screenColor, int inkColor, int keyboardBody, int keyFill, int keyText,
            int dimText, int accent, int accentAlt, int accentText, int highlight, float noiseAlpha,
            int shadowLight, int shadowMiddle, int shadowDark) {
        this.screenColor = screenColor;
        this.inkColor = inkColor;
        this.gridColor = blend(screenColor, inkColor, 0.12f);
        this.keyboardBody = keyboardBody;
        this.keyFill = keyFill;
        this.keyText = keyText;
        this.dimText = dimText;
        this.accent = accent;
        this.accentAlt = accentAlt;
        this.accentText = accentText;
        this.highlight = highlight;
        this.noiseAlpha = noiseAlpha;
        this.callColor = 0xFF2E7D32;
        this.endColor = 0xFFC62828;
        this.keyScale = 1.0f;
        this.radialOuter = shadowDark;
        this.radialMiddle = shadowMiddle;
        this.radialInner = shadowLight;
        this.borderColor = shadowDark;
        this.shadowColor = shadowMiddle;
        this.bottomColor = blend(keyFill, shadowDark, 0.35f);
        this.activeColor = blend(keyFill, highlight, 0.5f);
    }

    /** from mixed toward to by fraction, channel by channel (alpha included). */
    public static int blend(int from, int to, float fraction) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= (Math.round(a + (b - a) * fraction) & 0xFF) << shift;
        }
        return result;
    }
}
