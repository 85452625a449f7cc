/*
 * Replacement span that reserves the drawable's bound width plus padding and draws the drawable at
 * the run's x position. Its vertical position is offset from the baseline using the paint's font
 * metrics.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable vertically centred on the text line.
 */
public final class DrawableSpan extends ReplacementSpan {
    public final Drawable drawable;
    public final int padding;

    public DrawableSpan(Drawable drawable, int padding) {
        this.drawable = drawable;
        this.padding = padding;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // In Android font metrics, ascent is negative and descent positive. With ascent -20 and
        // descent 5 this sum is -15.
        int lineHeight = fm.ascent + fm.descent;
        Drawable drawable = this.drawable;
        // Worked case: with lineHeight -15 and a drawable 20 high, (-15 - 20) / 2 truncates to
        // -17, so the top is 17 pixels above the baseline y.
        int centeredTop = y + (lineHeight -drawable.getBounds().height()) / 2;

        // Saving and restoring the canvas keeps the translation from affecting anything drawn on
        // it afterwards.
        canvas.save();
        canvas.translate(
                x,
                centeredTop
        );
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm) {
        // Only the width is reported and fm is left untouched, so this span never changes the
        // line's height.
        return drawable.getBounds().width() + padding;
    }
}
