/*
 * Draws a full-view bitmap overlay with five soft holes that widen as progress rises, then a
 * fading ring glow on top. A caller sets bitmap, progress and pulse and triggers a redraw; the
 * view holds no timing of its own. The bitmap layer is drawn only while progress is below 1, and
 * the glow only while pulse lies strictly between 0 and 1. The view starts invisible and hidden
 * from accessibility.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class TouchHintView extends View {
    /**
     * Hole centers as fractions of width and height; index i lines up with column i of scaleTable.
     */
    public static final float[][] circlePositions = {
            {0.50f, 0.62f},
            {0.36f, 0.52f},
            {0.64f, 0.56f},
            {0.46f, 0.74f},
            {0.58f, 0.46f},
    };

    /**
     * Progress values at which each scaleTable row applies exactly: row 0 at 0, row 1 at 0.35, row
     * 2 at 0.7 and row 3 at 1.
     */
    public static final float[] stops = {0f, 0.35f, 0.7f, 1f};
    public static final float[][] scaleTable = {
            {0f, 0f, 0f, 0f, 0f},
            {0.90f, 0.56f, 0.44f, 0.34f, 0.26f},
            {3.30f, 2.40f, 2.00f, 1.70f, 1.50f},
            {14f, 14f, 14f, 14f, 14f},
    };

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public Bitmap bitmap;
    public float progress = 1f;
    public float pulse = 1f;

    public TouchHintView(ThemeContext context) {
        super(context);

        // Cuts soft circular holes into the bitmap layer
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setShader(new RadialGradient(
                0f,
                0f,
                1f,
                new int[]{Color.WHITE, Color.WHITE, Color.TRANSPARENT},
                new float[]{0f, 0.66f, 1f},
                Shader.TileMode.CLAMP));

        glowPaint.setShader(new RadialGradient(
                0f,
                0f,
                1f,
                new int[]{
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.argb(0x9E, 0xFF, 0xF0, 0xD6),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                },
                new float[]{0f, 0.52f, 0.70f, 0.88f, 1f},
                Shader.TileMode.CLAMP));

        setVisibility(INVISIBLE);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();
        if (w <= 0f || h <= 0f) return;

        if (bitmap != null && !bitmap.isRecycled() && progress < 1f) {
            // The offscreen layer confines the DST_OUT holes to the bitmap, so content behind the
            // view shows through instead of being erased.
            int saved = canvas.saveLayer(0f, 0f, w, h, null);

            bounds.set(0f, 0f, w, h);
            canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);

            for (int i = 0; i < 5; i++) {
                float scaleIndex = progress;
                float scale = scaleTable[3][i];

                // Piecewise linear interpolation of the hole size over the stops
                for (int segment = 1; segment < 4; segment++) {
                    if (scaleIndex <= stops[segment]) {
                        float divider = stops[segment];
                        float sourceScale = stops[segment - 1];
                        scale = CubicBezierInterpolator.lerp(
                                scaleTable[segment - 1][i],
                                scaleTable[segment][i],
                                (scaleIndex - sourceScale) / (divider - sourceScale));
                        break;
                    }
                }

                // At progress 0 every scale is 0, so no hole is cut and the bitmap stays whole.
                if (scale <= 0f) continue;

                int count = canvas.save();
                canvas.translate(circlePositions[i][0] * w, circlePositions[i][1] * h);
                // The unit circle becomes an ellipse whose full width is scale times the view
                // width, and likewise for height.
                canvas.scale(w * scale * 0.5f, h * scale * 0.5f);
                canvas.drawCircle(0f, 0f, 1f, clearPaint);
                canvas.restoreToCount(count);
            }

            canvas.restoreToCount(saved);
        }

        // The negated range test also skips the glow when pulse is NaN.
        if (!(pulse > 0f && pulse < 1f)) return;

        float fade = CubicBezierInterpolator.EASE_OUT.interpolate(pulse);
        // Alpha climbs to full over the first fifth of the eased value, then falls linearly to
        // zero. For example, fade 0.6 gives 1 - 0.4/0.8 = 0.5, which is alpha byte 128.
        float alpha = fade < 0.2f
                ? fade / 0.2f
                : (1f - (fade - 0.2f) / 0.8f);
        float baseRadius = 0.71794873f * w;
        // The radius grows from 0.08 to 2.6 times the base radius as the eased value goes from 0
        // to 1.
        float radius = baseRadius * CubicBezierInterpolator.lerp(0.08f, 2.6f, fade);
        int alphaByte = Math.round(255f * CubicBezierInterpolator.clamp01(alpha));

        glowPaint.setAlpha(alphaByte);
        int count = canvas.save();
        // The glow is centered on the same point as the first hole, half the width across and 0.62
        // of the height down.
        canvas.translate(w * 0.5f, h * 0.62f);
        canvas.scale(radius, radius);
        canvas.drawCircle(0f, 0f, 1f, glowPaint);
        canvas.restoreToCount(count);
    }
}
