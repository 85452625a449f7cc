/*
 * Paints an animated backdrop: a solid base color, a wide multi-stop linear gradient that slides
 * and tilts across the view, then a radial darkening and a bottom-weighted black shade on top. The
 * constructor derives every color from theme attributes and color resources and builds a linear
 * animator that bounces between 0 and 1. onSizeChanged sizes the three shaders to the view, and
 * onDraw reads the shared progress field to place the moving gradient. Attach and detach start and
 * cancel the animator. startTime lets onDraw keep advancing progress from the clock while the
 * animator is not running.
 */
package com.lanravik.launcher.billing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;

import unnamed.FrameUpdateListener;

/**
 * Animated aurora gradient background with radial and bottom shade overlays.
 */
public class ProAuroraBackgroundView extends View {

    private static final long ANIMATION_DURATION_MS = 27000L;

    /**
     * Nine stops, one per entry of auroraColors; LinearGradient needs both arrays to be the same
     * length.
     */
    public static final float[] GRADIENT_STOPS = {
            0.00f, 0.15f, 0.32f, 0.45f, 0.53f, 0.62f, 0.78f, 0.92f, 1.00f
    };

    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix gradientMatrix = new Matrix();
    public final int baseColor;
    public final int[] auroraColors;
    public final ValueAnimator animator;
    /**
     * The three shaders stay null until the view has a positive size, and onDraw skips each null
     * layer.
     */
    public LinearGradient auroraGradient;
    public LinearGradient shadeGradient;
    public RadialGradient radialGradient;
    public long startTime;
    /**
     * Position in the sweep, from 0 to 1; it drives both the horizontal shift and the tilt of the
     * aurora gradient.
     */
    public float progress;
    public float shiftRange;
    public float shiftOffset;
    public boolean attached;

    public ProAuroraBackgroundView(Context context) {
        this(context, null);
    }

    public ProAuroraBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProAuroraBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int primary = resolveThemeColor(context, R.attr.colorPrimary, R.color.primary);
        int primaryDark = resolveThemeColor(context, R.attr.colorPrimaryDark, R.color.pri_darkest);
        int primaryClean = androidx.core.content.ContextCompat.getColor(context, R.color.primary);
        int darkPrimaryClean = androidx.core.content.ContextCompat.getColor(context, R.color.dark_pri);
        int darkenPrimaryClean = androidx.core.content.ContextCompat.getColor(context, R.color.darken_pri);
        int darkestPrimaryClean = androidx.core.content.ContextCompat.getColor(context, R.color.pri_darkest);
        // The base color is the darkest primary moved 10% toward black; e.g. a red channel of 200
        // becomes (0 - 200) * 0.10 + 200 = 180.
        baseColor = mixColor(darkestPrimaryClean, 0.10f, Color.BLACK);
        // The colors mirror around the fifth entry, so both ends of the gradient fade into the
        // opaque base color and the partly transparent primary blends sit in the middle.
        auroraColors = new int[]{
                withAlpha(baseColor, 255),
                withAlpha(darkenPrimaryClean, 210),
                withAlpha(mixColor(primaryDark, 0.72f, darkenPrimaryClean), 218),
                withAlpha(darkPrimaryClean, 224),
                withAlpha(mixColor(primary, 0.62f, primaryClean), 198),
                withAlpha(darkPrimaryClean, 224),
                withAlpha(mixColor(primaryDark, 0.72f, darkenPrimaryClean), 218),
                withAlpha(darkenPrimaryClean, 210),
                withAlpha(baseColor, 255),
        };
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes every other pass run from 1 back to 0, so the sweep moves back and forth
        // instead of jumping from the end to the start.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new FrameUpdateListener(23, this));
    }

    /** delta * t + base, as a whole channel value. */
    private static int mulAdd(int delta, float t, int base) {
        // The int cast truncates toward zero; e.g. delta -200, t 0.1 and base 200 give 180.
        return (int) (delta * t + base);
    }

    /**
     * Blends each channel linearly, alpha included: amount 0 returns from, 1 returns to, and
     * values outside 0..1 are clamped first.
     */
    public static int mixColor(int from, float amount, int to) {
        float clamped = Math.max(0f, Math.min(1f, amount));
        int a = mulAdd(Color.alpha(to) - Color.alpha(from), clamped, Color.alpha(from));
        int r = mulAdd(Color.red(to) - Color.red(from), clamped, Color.red(from));
        int g = mulAdd(Color.green(to) - Color.green(from), clamped, Color.green(from));
        int b = mulAdd(Color.blue(to) - Color.blue(from), clamped, Color.blue(from));
        return Color.argb(a, r, g, b);
    }

    public static int withAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        // Keeps the RGB bits of color and replaces only the top alpha byte.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static int resolveThemeColor(
            Context context,
            int themeAttr,
            int fallbackRes
    ) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(themeAttr, value, true)) {
            // A nonzero resourceId means the attribute points at a color resource, which is read
            // through ContextCompat; otherwise data holds the color value itself.
            if (value.resourceId != 0) {
                return androidx.core.content.ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        // Used when the theme does not define the attribute at all.
        return androidx.core.content.ContextCompat.getColor(context, fallbackRes);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Backdates startTime by the current progress so the clock-driven path in onDraw resumes
        // where it stopped; e.g. progress 0.5 sets startTime to now minus 13500 ms.
        startTime = SystemClock.uptimeMillis() - (long) (progress * ANIMATION_DURATION_MS);
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            auroraGradient = null;
            shadeGradient = null;
            radialGradient = null;
            return;
        }

        // Example: a 1080 by 1920 view gives span 1920, shiftRange 3840 and shiftOffset -1920, so
        // the gradient slides from -1920 to +1920 px while its own length is 1.24 * 1920 ≈ 2381
        // px.
        int span = Math.max(w, h);
        int overscan = span;
        shiftRange = overscan * 2f;
        shiftOffset = -overscan;

        auroraGradient = new LinearGradient(
                0f,
                0f,
                span * 1.24f,
                0f,
                auroraColors,
                GRADIENT_STOPS,
                Shader.TileMode.CLAMP
        );

        // Vertical shade: clear above 40% of the height, then black at alpha 86 at the 0.62 stop
        // and alpha 172 at the bottom.
        shadeGradient = new LinearGradient(
                0f,
                h * 0.40f,
                0f,
                h,
                new int[]{
                        0x00000000,
                        withAlpha(Color.BLACK, 86),
                        withAlpha(Color.BLACK, 172),
                },
                new float[]{0f, 0.62f, 1f},
                Shader.TileMode.CLAMP
        );

        // Radial vignette centered just right of the middle and above it, clear inside 48% of the
        // radius and darkening toward the edge.
        float radius = Math.max(w, h) * 0.86f;
        radialGradient = new RadialGradient(
                w * 0.52f,
                h * 0.38f,
                radius,
                new int[]{
                        0x00000000,
                        withAlpha(Color.BLACK, 18),
                        withAlpha(Color.BLACK, 92),
                },
                new float[]{0.48f, 0.76f, 1f},
                Shader.TileMode.CLAMP
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While attached with the animator stopped, progress comes from uptime modulo the duration
        // and another frame is requested; this path wraps from 1 back to 0 instead of reversing.
        // While the animator runs, progress is left as stored.
        if (attached && !animator.isRunning()) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            progress = (elapsed % ANIMATION_DURATION_MS) / (float) ANIMATION_DURATION_MS;
            postInvalidateOnAnimation();
        }
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }

        canvas.drawColor(baseColor);

        if (auroraGradient != null) {
            // shiftX is linear in progress; shiftY is a sine with amplitude 18 (6.2831855 is 2π,
            // so 0.72 of a cycle per pass) used as a tilt in degrees, so rotation swings between
            // -44 and -8.
            float shiftX = shiftOffset + shiftRange * progress;
            float shiftY = (float) Math.sin(progress * 6.2831855f * 0.72f) * 18f;
            float rotation = -26f + shiftY;
            // Order matters: the shader is translated first and then rotated about the view's
            // center, so the slide runs along the tilted axis.
            gradientMatrix.reset();
            gradientMatrix.setTranslate(shiftX, 0f);
            gradientMatrix.postRotate(rotation, w / 2f, h / 2f);
            auroraGradient.setLocalMatrix(gradientMatrix);
            gradientPaint.setShader(auroraGradient);
            gradientPaint.setAlpha(0xFF);
            canvas.drawRect(0f, 0f, w, h, gradientPaint);
            gradientPaint.setShader(null);
        }

        // Layers go base, aurora, radial, shade, so both dark overlays sit on top of the moving
        // gradient.
        if (radialGradient != null) {
            overlayPaint.setShader(radialGradient);
            canvas.drawRect(0f, 0f, w, h, overlayPaint);
        }

        if (shadeGradient != null) {
            overlayPaint.setShader(shadeGradient);
            canvas.drawRect(0f, 0f, w, h, overlayPaint);
        }

        overlayPaint.setShader(null);
    }
}
