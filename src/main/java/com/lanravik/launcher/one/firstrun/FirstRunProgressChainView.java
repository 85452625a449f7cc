/*
 * Draws a four-step progress indicator: four dots alternating above and below the centre line,
 * joined by three slanted segments, with a halo on the current step. Callers push state through
 * setStep, setIntroTime and setMergeTime, each of which invalidates the view. onDraw derives every
 * frame from those elapsed times alone, and a negative time means the animation is not running and
 * the final state is drawn. The intro time staggers the segments and dots in. The merge time fades
 * the segments and slides every dot to the chain's middle, and from 450ms nothing is drawn at all.
 */
package com.lanravik.launcher.one.firstrun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import unnamed.CubicBezierInterpolator;
import unnamed.MathUtils;

/** Custom-drawn progress chain: 4 waypoint dots joined by short lines. Reached waypoints use the accent colour; later ones the line colour. */
public class FirstRunProgressChainView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int lineColor;
    public final int accentColor;
    public final int haloColor;
    public final float density;
    /**
     * Elapsed milliseconds of the intro and merge animations; -1 skips the animation.
     */
    public long introTime = -1L;
    public long mergeTime = -1L;
    /**
     * Kept within 0..3. Dots up to and including this index, and segments before it, take the
     * accent colour.
     */
    public int step;

    public FirstRunProgressChainView(Context context) {
        this(context, null);
    }

    public FirstRunProgressChainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        lineColor = context.getColor(R.color.first_run_line);
        accentColor = context.getColor(R.color.first_run_accent);
        haloColor = context.getColor(R.color.first_run_accent_halo);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setStep(0);
    }

    public void setStep(int step) {
        this.step = Math.max(0, Math.min(3, step));
        // The string gets a 1-based position, e.g. step 2 is formatted with 3 and 4.
        setContentDescription(getResources().getString(R.string.first_run_step_of, this.step + 1, 4));
        invalidate();
    }

    public void setIntroTime(long introTime) {
        this.introTime = introTime;
        invalidate();
    }

    public void setMergeTime(long mergeTime) {
        this.mergeTime = mergeTime;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four 12dp dots spaced 25dp apart need 87dp, so 95x26dp leaves a margin; resolveSize lets
        // exact or smaller specs override it.
        int width = Math.round(95 * density);
        int height = Math.round(26 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public static final CubicBezierInterpolator dotInterpolator = new CubicBezierInterpolator(0.2f, 1.5f, 0.4f, 1f);
    public static final CubicBezierInterpolator mergeInterpolator = new CubicBezierInterpolator(0.5f, 0f, 0.7f, 0.4f);

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float spacing = 25f * density;
        float halfDot = 6f * density;
        float halfOffset = 3f * density;
        // Centres the chain. For example, a 95px view at density 1 gives (95 - 87) / 2 + 6 = 10 as
        // the first dot's x.
        float startX = (getWidth() - (halfDot * 2f + spacing * 3f)) / 2f + halfDot;
        float cy = getHeight() / 2f;
        float endX = startX + spacing * 3f / 2f;
        // Dots slide between 120ms and 440ms of the merge, so `merged` at 450ms is only reached
        // after the motion has ended.
        float mergeProgress = mergeTime < 0L ? 0f : mergeInterpolator.interpolate(CubicBezierInterpolator.elapsedProgress(mergeTime, 120L, 320L));
        boolean merged = mergeTime >= 450L;
        // Segments fade out between 120ms and 260ms of the merge.
        float fade = mergeTime < 0L ? 1f : 1f - CubicBezierInterpolator.elapsedProgress(mergeTime, 120L, 140L);

        // connecting segments between waypoints, staggered in from 520ms and faded out during merge
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfOffset);
        float dx = 7.5f * density;
        for (int i = 0; i < 3 && !merged && fade > 0f; i++) {
            // Segment i starts extending at 520 + 240·i ms and takes 140ms.
            float p = introTime < 0L ? 1f : CubicBezierInterpolator.elapsedProgress(introTime, 520L + 240L * i, 140L);
            if (p <= 0f) continue;
            float segmentCenterX = startX + spacing * i + spacing / 2f;
            // Alternating ±22° slopes make the segments zig-zag between the alternating dot
            // heights, each 15dp long at full length.
            double rad = Math.toRadians(i % 2 == 0 ? 22d : -22d);
            float curlX = (float) (dx * Math.cos(rad));
            float curlY = (float) (dx * Math.sin(rad));
            paint.setColor(i < step ? accentColor : lineColor);
            // Applied after setColor because setColor resets the alpha to the colour's own.
            paint.setAlpha(Math.round(paint.getAlpha() * fade));
            canvas.drawLine(segmentCenterX - curlX, cy - curlY,
                    MathUtils.mulAdd(curlX, 2f, p, segmentCenterX - curlX), MathUtils.mulAdd(curlY, 2f, p, cy - curlY), paint);
        }

        if (merged) return;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            // The first dot appears at once at 500ms. Dot i scales in with an overshooting curve
            // from 640 + 240·(i-1) ms, 120ms after the segment before it starts.
            float p = introTime < 0L ? 1f
                    : (i == 0 ? (introTime < 500L ? 0f : 1f)
                    : dotInterpolator.interpolate(CubicBezierInterpolator.elapsedProgress(introTime, 640L + 240L * (i - 1), 220L)));
            if (p <= 0f) continue;
            float naturalCx = startX + spacing * i;
            float y = cy + (i % 2 == 0 ? -halfOffset : halfOffset);
            // during merge, all dots slide to the center
            float cx = CubicBezierInterpolator.lerp(naturalCx, endX, mergeProgress);
            float cyy = CubicBezierInterpolator.lerp(y, cy, mergeProgress);
            // The halo, 4dp wider than the dot, shows only until the merge begins.
            if (i == step && mergeProgress <= 0f) {
                paint.setColor(haloColor);
                canvas.drawCircle(cx, cyy, (halfDot + 4f * density) * p, paint);
            }
            paint.setColor(i <= step ? accentColor : lineColor);
            canvas.drawCircle(cx, cyy, halfDot * p, paint);
        }
    }
}
