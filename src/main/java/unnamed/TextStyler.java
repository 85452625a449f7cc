package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.lanravik.launcher.R;

/**
 * Marks a setting label as a pro feature: the label is followed by a small "Pro" badge in the
 * colours of bg_pro_badge.
 */
public final class TextStyler {
    private TextStyler() {
    }

    public static SpannableStringBuilder style(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String label = context.getString(R.string.pro);
        builder.append(' ');
        int start = builder.length();
        builder.append(label);
        float density = context.getResources().getDisplayMetrics().density;
        builder.setSpan(new BadgeSpan(density), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Draws its text smaller, in dark type on an amber rounded box. */
    static final class BadgeSpan extends ReplacementSpan {
        private static final int BACKGROUND = 0xFFFFB300;
        private static final int FOREGROUND = 0xFF1A1A1A;
        private final float padding;
        private final float radius;

        BadgeSpan(float density) {
            this.padding = 4 * density;
            this.radius = 6 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float size = paint.getTextSize();
            paint.setTextSize(size * 0.75f);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(size);
            return Math.round(width + 2 * padding);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            float size = paint.getTextSize();
            int color = paint.getColor();
            boolean bold = paint.isFakeBoldText();
            paint.setTextSize(size * 0.75f);
            float width = paint.measureText(text, start, end);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float centerY = (top + bottom) / 2f;
            RectF box = new RectF(x, centerY - textHeight / 2f, x + width + 2 * padding, centerY + textHeight / 2f);
            paint.setColor(BACKGROUND);
            canvas.drawRoundRect(box, radius, radius, paint);
            paint.setColor(FOREGROUND);
            paint.setFakeBoldText(true);
            canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
            paint.setTextSize(size);
            paint.setColor(color);
            paint.setFakeBoldText(bold);
        }
    }
}
