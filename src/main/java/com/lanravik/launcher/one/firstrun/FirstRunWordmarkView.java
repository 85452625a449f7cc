/*
 * Draws the text normally until a letter time is set. It then draws each non-whitespace character
 * on its own, with a rise, scale, vertical unfold and glow timed by its index among the visible
 * characters. setLetterTime drives the animation. Once the last glow has ended, drawing falls back
 * to the normal TextView path. Horizontal positions come from the layout per character, while the
 * vertical position uses the first line's baseline.
 */
package com.lanravik.launcher.one.firstrun;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import unnamed.ColorUtils;
import androidx.appcompat.widget.AppCompatTextView;
import unnamed.CubicBezierInterpolator;

/** Wordmark whose letters rise, unfold and briefly glow one after another, driven by the letter time. */
public class FirstRunWordmarkView extends AppCompatTextView {

    /**
     * Negative means no animation, so onDraw uses the plain TextView drawing.
     */
    public long letterTime = -1L;
    public final int baseColor;
    public final int shadowColor;
    public final float density;
    public static final CubicBezierInterpolator letterInterpolator = new CubicBezierInterpolator(0.16f, 1f, 0.3f, 1f);

    public FirstRunWordmarkView(Context context) {
        this(context, null);
    }

    public FirstRunWordmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean dark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // baseColor is blended into a letter while it glows, and shadowColor is the glow halo;
        // both are picked by night mode.
        baseColor = dark ? 0xff8ff5e5 : 0xff00796b;
        shadowColor = dark ? Color.argb(242, 47, 211, 190) : Color.argb(115, 0, 150, 136);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setLetterTime(long time) {
        // An unchanged time skips the invalidate and the redraw.
        if (letterTime == time) return;
        letterTime = time;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (letterTime < 0L || layout == null) {
            super.onDraw(canvas);
            return;
        }

        CharSequence text = getText();
        int visibleCount = 0;
        for (int i = 0; i < text.length(); i++) if (!Character.isWhitespace(text.charAt(i))) visibleCount++;
        // The last glow starts at 1000 + 40·(n-1) ms and lasts 700ms, so it ends at 1700 +
        // 40·(n-1); e.g. 6 letters finish at 1900ms.
        if (letterTime >= Math.max(0, visibleCount - 1) * 40L + 1700L) {
            super.onDraw(canvas);
            return;
        }

        CharSequence label = getText();
        Paint paint = getPaint();
        int color = getCurrentTextColor();
        float ts = paint.getTextSize();
        float baseline = getTotalPaddingTop() + layout.getLineBaseline(0);
        int charIndex = 0;
        for (int i = 0; i < label.length(); i++) {
            if (Character.isWhitespace(label.charAt(i))) continue;
            // Each letter eases in over 700ms, starting 250 + 45·index ms.
            float p = letterInterpolator.interpolate(CubicBezierInterpolator.elapsedProgress(letterTime, 250L + 45L * charIndex, 700L));
            float shadow = 0f;
            float gp = CubicBezierInterpolator.elapsedProgress(letterTime, 1000L + 40L * charIndex, 700L);
            if (gp > 0f && gp < 1f) {
                // Triangular glow peaking at 45% of its window, rising over the first 45% and
                // falling over the rest, e.g. gp 0.225 gives 0.5 before easing.
                float gt = gp < 0.45f ? gp / 0.45f : (1f - gp) / 0.55f;
                shadow = CubicBezierInterpolator.EASE_IN_OUT.interpolate(gt);
            }
            // Counted before the visibility check, so a still-hidden letter keeps its slot in the
            // stagger.
            charIndex++;
            // Opacity is full by p = 0.55, before the rise and unfold settle.
            float alphaP = CubicBezierInterpolator.clamp01(p / 0.55f);
            if (alphaP <= 0f) continue;
            float left = getTotalPaddingLeft() + layout.getPrimaryHorizontal(i);
            float w = paint.measureText(label, i, i + 1);
            int save = canvas.save();
            // Origin moves to the letter's centre on the baseline, starting 0.7 text sizes lower
            // and rising as p reaches 1.
            canvas.translate(left + w / 2f, baseline + ts * 0.7f * (1f - p));
            float scale = 0.8f + 0.2f * p;
            // Height scales by cos(88°·(1-p)), so the letter starts almost flat and unfolds to
            // full height.
            canvas.scale(scale, scale * (float) Math.cos(Math.toRadians(88f * (1f - p))));
            int c = ColorUtils.blend(color, shadow, baseColor);
            paint.setColor(Color.argb(Math.round(Color.alpha(c) * alphaP), Color.red(c), Color.green(c), Color.blue(c)));
            if (shadow > 0f) paint.setShadowLayer(18f * density * shadow, 0f, 0f, shadowColor);
            else paint.clearShadowLayer();
            canvas.drawText(label, i, i + 1, -w / 2f, 0f, paint);
            canvas.restoreToCount(save);
        }
        // Restores the shared paint so later normal drawing is not tinted or shadowed.
        paint.clearShadowLayer();
        paint.setColor(color);
    }
}
