/*
 * A span that sets text to a fixed size and shifts the baseline so the resized glyphs stay centred
 * where glyphs of the original size sat. It does this for both measuring and drawing.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextSizeSpan extends MetricAffectingSpan {
    public final float textSize;

    public TextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    public final void applyTextSize(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextSize(this.textSize);
        Paint.FontMetrics newFM = paint.getFontMetrics();
        // Ascent is negative, so half of (ascent + descent) is the glyph centre's offset from the
        // baseline. For example, old metrics -20 and 5 sum to -15, and new metrics -10 and 2.5 sum
        // to -7.5. (-15 - -7.5) / 2 = -3.75, which rounds to -4, raising the smaller text by 4 px.
        paint.baselineShift += Math.round(((fm.ascent + fm.descent) - (newFM.ascent + newFM.descent)) / 2.0f);
    }

    @Override public final void updateDrawState(TextPaint paint) {
        applyTextSize(paint);
    }

    @Override public final void updateMeasureState(TextPaint paint) {
        applyTextSize(paint);
    }
}
