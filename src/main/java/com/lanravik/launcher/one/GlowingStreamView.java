/*
 * Fills the whole view with a moving three-stop gradient band, tilted by a random angle. The
 * constructor picks a start angle and builds the rotation matrix, then gives the 0-to-1 animator a
 * random duration and interpolator. onSizeChanged records the band width and re-centres the
 * rotation. updateShader places the band for a progress value and reuses that matrix. onDraw
 * paints the current shader. Attaching starts the animator, and detaching cancels it and any angle
 * animator.
 */
package com.lanravik.launcher.one;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import unnamed.FadeAnimations;
import unnamed.InterpolatorCache;
import unnamed.IntFloatPair2;
import unnamed.TaggedAnimatorListener;
import unnamed.ViewUpdateListener;

public class GlowingStreamView extends View {

    public float startAngle;
    public float angle;

    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();
    public LinearGradient shader;
    public final ValueAnimator animator;
    public boolean attached;
    public int gradientWidth;
    public ValueAnimator angleAnimator;
    public boolean detached;

    public GlowingStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);

        startAngle = FadeAnimations.random.nextInt(360);
        matrix.reset();
        // The view is not laid out yet, so width and height are 0 and the pivot is the origin;
        // onSizeChanged later rotates about the real centre.
        matrix.setRotate(startAngle, getWidth() / 2f, getHeight() / 2f);
        angle = startAngle;

        animator = ValueAnimator.ofFloat(0, 1);
        randomizeAnimation();
        animator.addUpdateListener(new ViewUpdateListener(9, this));
        animator.addListener(new TaggedAnimatorListener(16, this));
    }

    public final void randomizeAnimation() {
        Random random = FadeAnimations.random;
        // Gives a duration from 3000 to 7999 ms.
        long duration = 3000 + random.nextInt(5000);
        animator.setDuration(duration);

        int[] values = {1, 2, 3};

        // Each of the three interpolators is equally likely, so the default branch is never
        // reached.
        switch (values[random.nextInt(values.length)]) {
            case 1:
                animator.setInterpolator(InterpolatorCache.getCachedInterpolator(new IntFloatPair2(2, 0)));
                break;

            case 2:
                animator.setInterpolator(InterpolatorCache.getPathInterpolator(1));
                break;

            case 3:
                animator.setInterpolator(InterpolatorCache.getCachedInterpolator(new IntFloatPair2(1, 0)));
                break;

            default:
                break;
        }
    }

    public final void updateShader(float progress) {
        int[] colors = new int[]{
                0xFFB3E5FC,
                0xFFE1BEE7,
                0xFFB3E5FC
        };
        float[] stops = new float[]{0, 0.5f, 1};

        float width = gradientWidth;
        // The band starts at width*(2p-1) and spans one width. With width 1000: p=0 gives
        // -1000..0, p=0.5 gives 0..1000, and p=1 gives 1000..2000. CLAMP fills outside the band
        // with the end colour.
        shader = new LinearGradient(width * (2 * progress - 1), 0, width * (2 * progress - 1) + width, 0, colors, stops, Shader.TileMode.CLAMP);
        // The rotation matrix makes the sweep run along the random angle, not horizontally.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        animator.start();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // angleAnimator is never assigned here, so it may still be null.
        if (angleAnimator != null) {
            angleAnimator.cancel();
        }
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until updateShader runs, this unrotated default band ends at x=0, matching the
        // progress-0 position.
        if (shader == null) {
            int[] colors = new int[]{
                    0xFFB3E5FC,
                    0xFFE1BEE7,
                    0xFFB3E5FC
            };
            float[] stops = new float[]{0, 0.5f, 1};

            shader = new LinearGradient(-getWidth(), 0, 0, 0, colors, stops, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int maxSize = Math.max(w, h);
        gradientWidth = maxSize;
        // Uses angle, which equals startAngle unless changed elsewhere.
        matrix.setRotate(angle, w / 2f, h / 2f);
    }
}
