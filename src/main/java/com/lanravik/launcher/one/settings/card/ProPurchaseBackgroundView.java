/*
 * Paints a layered decorative gradient backdrop that accessibility services skip. onSizeChanged
 * builds six shaders scaled to the current size and stores them in fields. onDraw stacks them in a
 * fixed order: a diagonal base, three radial glows, a sheen limited to two quadrilateral bands,
 * then a bottom fade. One shared paint and path are reused for every layer, and the paint's shader
 * is cleared after each use. A zero or negative size clears all shaders, and onDraw then draws
 * nothing.
 */
package com.lanravik.launcher.one.settings.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProPurchaseBackgroundView extends View {

    @Nullable public LinearGradient baseGradient;
    @Nullable public LinearGradient sheenGradient;
    @Nullable public LinearGradient bottomGradient;
    @Nullable public RadialGradient leftGlow;
    @Nullable public RadialGradient rightGlow;
    @Nullable public RadialGradient centerGlow;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public ProPurchaseBackgroundView(Context context) {
        this(context, null);
    }

    public ProPurchaseBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProPurchaseBackgroundView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Marked not important for accessibility, so services such as screen readers pass over
        // this view.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Clears the will-not-draw flag so the framework always calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nulls every shader so none built for an earlier, valid size is kept; onDraw returns
        // early for the same sizes anyway.
        if (w <= 0 || h <= 0) {
            baseGradient = null;
            sheenGradient = null;
            bottomGradient = null;
            leftGlow = null;
            rightGlow = null;
            centerGlow = null;
            return;
        }

        float width = w;
        float height = h;
        // The larger side is the base for every glow radius; for a 400x200 view this is 400, so
        // the left glow's radius is 248.
        float diagonal = Math.max(width, height);

        // Runs from the top-left corner to the bottom-right corner across five stops; CLAMP
        // repeats the end colours beyond those points.
        baseGradient =
                new LinearGradient(
                        0f,
                        0f,
                        width,
                        height,
                        new int[] {
                            Color.rgb(2, 31, 114),
                            Color.rgb(9, 67, 195),
                            Color.rgb(84, 46, 177),
                            Color.rgb(191, 51, 191),
                            Color.rgb(202, 23, 91)
                        },
                        new float[] {0f, 0.26f, 0.55f, 0.78f, 1f},
                        Shader.TileMode.CLAMP);

        // Runs from bottom-left to top-right and is fully transparent at both ends, so the sheen
        // fades out toward those corners; its alpha is highest at the middle stop.
        sheenGradient =
                new LinearGradient(
                        0f,
                        height,
                        width,
                        0f,
                        new int[] {
                            withAlpha(Color.rgb(111, 101, 238), 0),
                            withAlpha(Color.rgb(111, 101, 238), 82),
                            withAlpha(Color.rgb(208, 112, 254), 126),
                            withAlpha(Color.rgb(249, 66, 212), 92),
                            withAlpha(Color.rgb(249, 66, 212), 0)
                        },
                        new float[] {0f, 0.30f, 0.52f, 0.72f, 1f},
                        Shader.TileMode.CLAMP);

        // Centred at 18% of the width and 30% of the height, e.g. (72, 60) in a 400x200 view; the
        // last stop has alpha 0, so nothing is added beyond the radius.
        leftGlow =
                new RadialGradient(
                        width * 0.18f,
                        height * 0.30f,
                        diagonal * 0.62f,
                        new int[] {
                            withAlpha(Color.rgb(6, 82, 210), 210),
                            withAlpha(Color.rgb(2, 38, 128), 130),
                            withAlpha(Color.rgb(2, 38, 128), 0)
                        },
                        new float[] {0f, 0.48f, 1f},
                        Shader.TileMode.CLAMP);

        rightGlow =
                new RadialGradient(
                        width * 0.86f,
                        height * 0.46f,
                        diagonal * 0.58f,
                        new int[] {
                            withAlpha(Color.rgb(242, 63, 207), 210),
                            withAlpha(Color.rgb(195, 34, 146), 142),
                            withAlpha(Color.rgb(195, 34, 146), 0)
                        },
                        new float[] {0f, 0.54f, 1f},
                        Shader.TileMode.CLAMP);

        centerGlow =
                new RadialGradient(
                        width * 0.58f,
                        height * 0.28f,
                        diagonal * 0.48f,
                        new int[] {
                            withAlpha(Color.rgb(122, 133, 253), 96),
                            withAlpha(Color.rgb(89, 70, 214), 68),
                            withAlpha(Color.rgb(89, 70, 214), 0)
                        },
                        new float[] {0f, 0.50f, 1f},
                        Shader.TileMode.CLAMP);

        // Vertical, starting at 48% of the height; CLAMP keeps the transparent first colour above
        // that line, so only the lower part darkens.
        bottomGradient =
                new LinearGradient(
                        0f,
                        height * 0.48f,
                        0f,
                        height,
                        new int[] {
                            Color.TRANSPARENT,
                            withAlpha(Color.rgb(10, 6, 62), 104),
                            withAlpha(Color.rgb(5, 2, 39), 210)
                        },
                        new float[] {0f, 0.56f, 1f},
                        Shader.TileMode.CLAMP);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        // Order matters, because each fill is drawn over the layers before it. Only the base
        // passes an opaque fallback, so a solid colour still appears if its shader is null. The
        // other layers pass transparent and are skipped.
        drawLayer(canvas, baseGradient, Color.rgb(2, 31, 114));
        drawLayer(canvas, leftGlow, Color.TRANSPARENT);
        drawLayer(canvas, centerGlow, Color.TRANSPARENT);
        drawLayer(canvas, rightGlow, Color.TRANSPARENT);

        if (sheenGradient != null) {
            paint.setShader(sheenGradient);
            paint.setStyle(Paint.Style.FILL);

            // First band: from the left edge at 70% height, to the bottom edge at 22% width, to
            // the right edge at 20% height, to the top-right corner.
            path.reset();
            path.moveTo(0f, height * 0.70f);
            path.lineTo(width * 0.22f, height);
            path.lineTo(width, height * 0.20f);
            path.lineTo(width, 0f);
            path.close();
            canvas.drawPath(path, paint);

            // Second, narrower band: along the bottom edge from 30% to 56% of the width, up to the
            // right edge between 56% and 34% height.
            path.reset();
            path.moveTo(width * 0.30f, height);
            path.lineTo(width * 0.56f, height);
            path.lineTo(width, height * 0.56f);
            path.lineTo(width, height * 0.34f);
            path.close();
            canvas.drawPath(path, paint);

            // Clears the shader so the shared paint does not carry the sheen into the next draw
            // call.
            paint.setShader(null);
        }

        drawLayer(canvas, bottomGradient, Color.TRANSPARENT);
    }

    /**
     * Fills the whole view rectangle with the shader. If the shader is null, it fills with the
     * fallback colour instead, unless that colour is transparent.
     */
    public final void drawLayer(Canvas canvas, @Nullable Shader shader, int fallbackColor) {
        if (shader == null) {
            if (fallbackColor != Color.TRANSPARENT) {
                canvas.drawColor(fallbackColor);
            }
            return;
        }

        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
        paint.setShader(null);
    }

    /**
     * Keeps the colour's RGB bits and replaces its alpha with a value clamped to 0..255. For
     * example, alpha 300 becomes 255 and -5 becomes 0.
     */
    public static int withAlpha(int color, int alpha) {
        int clampedAlpha = Math.max(0, Math.min(255, alpha));
        return (clampedAlpha << 24) | (color & 0x00FFFFFF);
    }
}
