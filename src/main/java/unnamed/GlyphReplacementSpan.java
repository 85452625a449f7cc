/*
 * Replaces a run of text with one emoji glyph drawn from the glyph's own typeface. getSize scales
 * the glyph's stored size to the paint's line height and caches the resulting width in advance.
 * draw then uses that width for any background fill, so getSize must run first for the same span.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;


/**
 * A span that replaces a character sequence with a specific glyph from a font.
 *
 * <p>This class extends {@link ReplacementSpan} to allow a dynamic replacement of text with a
 * {@link EmojiGlyph} object.
 */
public final class GlyphReplacementSpan extends ReplacementSpan {

    /**
     * Reused buffer for the paint's metrics, so getSize allocates nothing on each measure.
     */
    public final Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();

    public final EmojiGlyph rasterizer;
    /**
     * Created on first need in draw and then reused, so styles from overlapping spans go onto a
     * copy and the caller's paint stays unchanged.
     */
    public TextPaint spanPaint;

    public float scale = 1.0f;
    /**
     * Scaled glyph width in pixels; stays -1 until getSize runs.
     */
    public short advance = -1;

    /**
     * Creates a new {@link GlyphReplacementSpan}.
     *
     * @param rasterizer the rasterizer that supplies the glyph
     */
    public GlyphReplacementSpan(final EmojiGlyph rasterizer) {
        java.util.Objects.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] characterStyles = spanned.getSpans(start, end, CharacterStyle.class);
            // A styled copy is needed only when some CharacterStyle other than this span covers
            // the run. If this span is the only match, the caller's paint is used directly.
            if (characterStyles.length != 0 && (characterStyles.length != 1 || characterStyles[0] != this)) {
                TextPaint textPaint2 = this.spanPaint;
                if (textPaint2 == null) {
                    TextPaint textPaint3 = new TextPaint();
                    this.spanPaint = textPaint3;
                    textPaint2 = textPaint3;
                }
                textPaint2.set(paint);
                int length = characterStyles.length;
                for (int i = 0; i < length; i++) {
                    characterStyles[i].updateDrawState(textPaint2);
                }
                textPaint = textPaint2;
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // The fill runs from x to x plus the cached advance. Colour and style are restored
        // afterwards because the same paint draws the glyph next.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f1 = x + this.advance;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f1, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        androidx.emoji2.text.EmojiCompat.get().getClass();
        Paint paint2 = textPaint == null ? paint : textPaint;
        EmojiGlyph rasterizer = this.rasterizer;
        Typeface e = rasterizer.getTypeface();
        Typeface typeface = paint2.getTypeface();
        // The typeface is swapped only for this one draw and then restored, so later text drawn
        // with this paint keeps its own face.
        paint2.setTypeface(e);
        // Each glyph takes two chars in the shared array, so glyph 3 is drawn from offset 6.
        int i = rasterizer.index * 2;
        canvas.drawText((char[]) rasterizer.repo.second, i, 2, x, y, paint2);
        paint2.setTypeface(typeface);
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.metrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float f = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        EmojiGlyph rasterizer = this.rasterizer;
        GlyphTable u = rasterizer.getTable();
        int a = u.fieldOffset(14);
        // An absent table field reads as 0. For example, ascent -40 and descent 10 give a line
        // height of 50, and a stored height of 100 in field 14 then gives a scale of 0.5.
        this.scale = f / (a != 0 ? u.buffer.getShort(a + u.position) : (short) 0);
        GlyphTable u2 = rasterizer.getTable();
        int a2 = u2.fieldOffset(14);
        if (a2 != 0) {
            u2.buffer.getShort(a2 + u2.position);
        }
        GlyphTable u3 = rasterizer.getTable();
        int a3 = u3.fieldOffset(12);
        // The stored width from field 12 is multiplied by scale and truncated: a width of 120 at
        // scale 0.5 gives an advance of 60.
        this.advance = (short) (((int) ((a3 != 0 ? u3.buffer.getShort(a3 + u3.position) : (short) 0) * this.scale)));
        // Copying the paint's metrics out gives the line the same height it would have for plain
        // text.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.advance;
    }
}
