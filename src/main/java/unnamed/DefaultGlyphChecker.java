package unnamed;

import android.text.TextPaint;

/** Checks whether the system font draws a code point sequence itself; b keeps one builder per thread. */
public final class DefaultGlyphChecker {
    public static final ThreadLocal b = new ThreadLocal();
    public final TextPaint a = new TextPaint();

    public DefaultGlyphChecker() {
        a.setTextSize(10);
    }
}
