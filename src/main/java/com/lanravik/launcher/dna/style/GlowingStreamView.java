/*
 * Paints the view's whole rectangle with a light blue, purple, light blue linear gradient that
 * sweeps across it, turns to a random angle, and then sweeps back. The main animator feeds
 * progress from 0 to 1, or from 1 to 0 when reversed, into updateShader. When it ends, a
 * one-second animator rotates the shared matrix from currentAngle to a new random baseAngle. The
 * end of that rotation restarts the sweep in the other direction with a fresh random duration and
 * interpolator. The forward flag and currentAngle carry state between the two phases, and the
 * detached flag ends the cycle.
 */
package com.lanravik.launcher.dna.style;

import anim.StreamDefaults;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class GlowingStreamView extends View {

    private static final int LIGHT_BLUE = 0xFFB3E5FC;
    private static final int LIGHT_PURPLE = 0xFFE1BEE7;

    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private final ValueAnimator animator;
    /**
     * Rebuilt on every animation frame; it stays null until the first update, and onDraw then
     * builds a starting gradient.
     */
    private LinearGradient shader;
    /**
     * Longer side of the view, set in onSizeChanged; it stays zero until the first size change.
     */
    private int gradientLength;
    private float currentAngle;
    private float baseAngle;
    /**
     * True after a sweep that ran from progress 0 to 1; it tells the rotation phase where to hold
     * the gradient and the next sweep which way to run.
     */
    private boolean forward;
    private ValueAnimator rotateAnimator;
    private boolean detached;

    public GlowingStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view has no size yet, so this first rotation pivots on (0, 0); onSizeChanged
        // reapplies the angle about the real centre.
        randomizeAngle();
        applyRotation(baseAngle);
        currentAngle = baseAngle;

        animator = ValueAnimator.ofFloat(0f, 1f);
        configureAnimator();

        animator.addUpdateListener(this::onAnimatorUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // cancel() in onDetachedFromWindow also ends this animator, so without this check
                // a detached view would keep scheduling new rotations.
                if (detached) {
                    return;
                }

                // After each sweep, rotate the stream to a new random angle before sweeping again
                randomizeAngle();
                rotateAnimator = ValueAnimator.ofFloat(currentAngle, baseAngle);

                rotateAnimator.setDuration(1000);
                rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        // This local shadows the field, so the field keeps the starting angle
                        // until the rotation ends.
                        float currentAngle = (float) animation.getAnimatedValue();

                        applyRotation(currentAngle);
                        // Holds the gradient where the last sweep left it (progress 1 after a
                        // forward run, 0 after a reverse), so only its angle changes during the
                        // turn.
                        updateShader(forward ? 1f : 0f);
                        invalidate();
                    }
                });
                rotateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Cancelling the rotation on detach also lands here, and the sweep must
                        // not restart then.
                        if (detached) {
                            return;
                        }

                        // Each sweep gets a new random duration and interpolator; after a forward
                        // sweep reverse() runs progress from 1 back to 0.
                        configureAnimator();
                        if (forward) {
                            animator.reverse();
                        } else {
                            animator.start();
                        }
                        forward = !forward;
                        currentAngle = baseAngle;
                    }
                });
                rotateAnimator.start();
            }
        });
    }

    private void applyRotation(float angle) {
        // Both values are halved below, so the pivot is the view centre, e.g. (540, 960) for a
        // 1080 by 1920 view.
        float centerX = getWidth();
        float centerY = getHeight();

        matrix.reset();
        matrix.setRotate(angle, centerX / 2, centerY / 2);
    }

    private void randomizeAngle() {
        baseAngle = StreamDefaults.RANDOM.nextInt(360);
    }

    private void onAnimatorUpdate(ValueAnimator a) {
        float value = (float) a.getAnimatedValue();

        updateShader(value);
        invalidate();
    }

    private void configureAnimator() {
        // Duration falls between 3000 and 7999 ms.
        animator.setDuration(3000 + StreamDefaults.RANDOM.nextInt(5000));

        switch (StreamDefaults.RANDOM.nextInt(3)) {
            case 0:
                animator.setInterpolator(StreamDefaults.DEFAULT_INTERPOLATOR);
                break;

            case 1:
                animator.setInterpolator(StreamDefaults.INTERPOLATOR_ONE);
                break;

            case 2:
                animator.setInterpolator(StreamDefaults.INTERPOLATOR_TWO);
                break;
        }
    }

    private void updateShader(float progress) {
        // With gradientLength 1000, progress 0 places the band at -1000..0, left of the view; 0.5
        // gives 0..1000; and 1 gives 1000..2000. CLAMP fills the area outside the band with the
        // end colour.
        float x0 = (2 * progress - 1) * gradientLength;
        float x1 = x0 + gradientLength;

        shader = new LinearGradient(
                x0, 0f, x1, 0f,
                new int[]{LIGHT_BLUE, LIGHT_PURPLE, LIGHT_BLUE},
                new float[]{0.0f, 0.5f, 1.0f},
                Shader.TileMode.CLAMP
        );
        // The local matrix turns the horizontal gradient to the current angle about the view
        // centre.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        animator.start();
        // The first sweep after attach always runs forward, from progress 0 to 1.
        forward = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the first animation frame, draws the gradient wholly left of the view and
        // unrotated, as progress 0 would place it.
        if (shader == null) {
            float startX = -getWidth();
            float endX = 0f;

            shader = new LinearGradient(
                    startX, 0, endX, 0,
                    new int[]{LIGHT_BLUE, LIGHT_PURPLE, LIGHT_BLUE},
                    new float[]{0.0f, 0.5f, 1.0f},
                    Shader.TileMode.CLAMP
            );

            paint.setShader(shader);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep distance uses the longer side, e.g. 1920 for a 1080 by 1920 view.
        gradientLength = Math.max(w, h);
        applyRotation(currentAngle);
    }

}
