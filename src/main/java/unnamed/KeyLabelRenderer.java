package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws the labels of the keypad: a key's main text with the letters of its digit under it, and
 * the handset of the call and end keys. Sizes follow the key's shorter side (span).
 */
public final class KeyLabelRenderer {
    /** The letters printed under each digit key, as on a phone keypad. */
    public static final String[] LABELS = {"+", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

    public Object colors = DefaultThemes.defaultTheme.scheme;
    public final Object paint;
    public final Object rect = new RectF();

    /** paintFlags as for Paint: 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG. */
    public KeyLabelRenderer(int paintFlags) {
        Paint textPaint = new Paint(paintFlags);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint = textPaint;
    }

    public void drawText(Canvas canvas, RectF bounds, float span, String main, String sub, int color) {
        Paint textPaint = (Paint) paint;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        boolean hasSub = sub != null && !sub.isEmpty();
        textPaint.setTextSize(span * 0.42f);
        // Without a second line the main text is centred; with one both lines share the key.
        float mainBaseline = bounds.centerY() + span * (hasSub ? 0.06f : 0.15f);
        canvas.drawText(main, bounds.centerX(), mainBaseline, textPaint);
        if (hasSub) {
            textPaint.setTextSize(span * 0.16f);
            canvas.drawText(sub, bounds.centerX(), mainBaseline + span * 0.22f, textPaint);
        }
    }

    /** A handset: tilted up for call, turned down for end. */
    public void drawPhoneIcon(Canvas canvas, RectF bounds, float span, int color, boolean end) {
        Paint iconPaint = (Paint) paint;
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(color);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float half = span * 0.26f;
        float thick = span * 0.07f;
        int save = canvas.save();
        canvas.rotate(end ? 135f : -45f, cx, cy);
        RectF bar = (RectF) rect;
        bar.set(cx - half, cy - thick, cx + half, cy + thick);
        canvas.drawRoundRect(bar, thick, thick, iconPaint);
        float cap = span * 0.1f;
        bar.set(cx - half, cy - thick, cx - half + cap * 1.4f, cy + cap * 1.6f);
        canvas.drawRoundRect(bar, thick, thick, iconPaint);
        bar.set(cx + half - cap * 1.4f, cy - thick, cx + half, cy + cap * 1.6f);
        canvas.drawRoundRect(bar, thick, thick, iconPaint);
        canvas.restoreToCount(save);
    }
}
