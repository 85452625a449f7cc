package unnamed;

import android.text.TextPaint;

/** Checks whether the system font draws a code point sequence itself; stringBuilders keeps one builder per thread. */
public final class DefaultGlyphChecker {
    public static final ThreadLocal stringBuilders = new ThreadLocal();
    public final TextPaint textPaint = new TextPaint();

    public DefaultGlyphChecker() {
        textPaint.setTextSize(10);
    }
}
