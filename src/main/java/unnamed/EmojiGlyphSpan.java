package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws one emoji glyph in place of the text it covers, sized to the line: its height follows the
 * paint's ascent to descent and its width keeps the glyph's aspect ratio.
 */
public final class EmojiGlyphSpan extends ReplacementSpan {
    public final EmojiGlyph glyph;
    public final Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
    public float ratio = 1.0f;
    public int width;
    public int height;

    public EmojiGlyphSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(metrics);
        int lineHeight = Math.abs(metrics.descent - metrics.ascent);
        short glyphHeight = glyph.getHeight();
        short glyphWidth = glyph.getWidth();
        ratio = glyphHeight > 0 ? lineHeight / (float) glyphHeight : 1.0f;
        height = (int) (glyphHeight * ratio);
        width = glyphWidth > 0 ? (int) (glyphWidth * ratio) : lineHeight;
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        glyph.draw(canvas, x, y, paint);
    }
}
