/*
 * Drives a phone mockup through a repeating Y-axis rotation: a slow swing followed by an eased
 * near-full turn, with an optional eased intro offset. applyTime maps a time in milliseconds to an
 * angle, the aura's brightness and the preview mode. setAngle then swaps the front preview and the
 * back view according to which side faces the viewer. startDemo builds a looping animator sized to
 * the number of preview frames, which is paused, resumed or dropped as window visibility and
 * attachment change. onLayout sets the camera distance from the framed preview's width.
 */
package com.lanravik.launcher.one.firstrun;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;

import unnamed.ShadowView;
import unnamed.CubicBezierInterpolator;
import unnamed.IndexedAnimatorListener;
import unnamed.MainHandlerHolder;
import unnamed.ProgressUpdateListener;

/**
 * Rotating first-run phone mockup that flips between the front preview and the back.
 */
public class FirstRunDemoPhone extends FirstRunPhoneFrame {

    /**
     * Each cycle is 2500 ms of slow swing followed by a 1200 ms flip.
     */
    private static final long CYCLE_MS = 3700L;
    private static final long FLIP_MS = 1200L;
    private static final long SCREEN_SWAP_MS = 600L;
    private static final long INTRO_MS = 1000L;
    private static final float INTRO_ANGLE = -150f;
    private static final float FRONT_ANGLE = 360f;
    public static final CubicBezierInterpolator EASE_OUT =
            new CubicBezierInterpolator(.2f, 0f, 0f, 1f);
    public static final CubicBezierInterpolator EASE_IN_OUT =
            new CubicBezierInterpolator(.6f, 0f, .4f, 1f);

    public FirstRunPreviewHost previewHost;
    public View phoneBack;
    public ShadowView aura;
    public ValueAnimator demoAnimator;
    public int cycle;
    public boolean intro;
    public boolean backFacing;
    public float angle;
    public int[] previewFrames = new int[0];
    public int lastFrame = -1;
    public float lastWidth;

    public FirstRunDemoPhone(Context context) {
        this(context, null);
    }

    public FirstRunDemoPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpandedDeviceScale(.5f);
        setRotationX(3f);
    }

    @Override
    public final boolean useGradientBorder() {
        // The border style follows which side is showing, which is why setAngle invalidates when
        // backFacing changes.
        return backFacing;
    }

    public final void applyTime(long orientationTime) {
        // The intro offset applies only during the first INTRO_MS of a demo started with intro;
        // from 1000 ms on it is zero.
        float introOffset = intro && orientationTime < INTRO_MS
                ? (1f - EASE_OUT.interpolate(orientationTime / (float) INTRO_MS)) * INTRO_ANGLE
                : 0f;
        // floorMod keeps localTime in 0..3699 even for negative input.
        long localTime = Math.floorMod(orientationTime, CYCLE_MS);
        float sweep;
        float baseAngle;
        // Swing phase: 36 degrees over 2500 ms starting at -18, so the angle goes from -18 to +18.
        // Flip phase: an eased 324 degrees from +18 to 342, which equals -18 modulo 360, so the
        // next cycle starts where the flip ended.
        if (localTime < CYCLE_MS - FLIP_MS) {
            sweep = localTime * 36f / 2500f;
            baseAngle = -18f;
        } else {
            sweep = EASE_IN_OUT.interpolate((localTime - (CYCLE_MS - FLIP_MS)) / (float) FLIP_MS) * 324f;
            baseAngle = 18f;
        }
        setAngle(sweep + baseAngle + introOffset);
        if (aura != null) {
            long auraTime = Math.floorMod(orientationTime, CYCLE_MS);
            float brightness = 1f;
            // The aura dims only during the flip: from 1 toward .3 over its first 600 ms, then
            // back to 1 over the next 600 ms.
            if (auraTime > CYCLE_MS - FLIP_MS) {
                long auraEdge = CYCLE_MS - FLIP_MS;
                brightness = auraTime <= auraEdge + 600L
                        ? CubicBezierInterpolator.lerp(1f, .3f, (auraTime - auraEdge) / 600f)
                        : CubicBezierInterpolator.lerp(.3f, 1f, (auraTime - (auraEdge + 600L)) / 600f);
            }
            // Redraws the aura only when the value actually changes.
            if (brightness != aura.brightness) {
                aura.brightness = brightness;
                aura.invalidate();
            }
        }
        if (previewFrames.length > 0) {
            // Adding SCREEN_SWAP_MS switches frames 600 ms before each cycle boundary, which is
            // the middle of the flip; e.g. with 3 frames, t = 3100 gives (3700 / 3700) % 3 = 1.
            int frame = (int) ((orientationTime + SCREEN_SWAP_MS) / CYCLE_MS) % previewFrames.length;
            if (previewFrames.length != 0 && frame != lastFrame) {
                // lastFrame makes setMode run only when the frame index changes.
                lastFrame = frame;
                int graph = previewFrames[frame];
                if (previewHost != null) {
                    previewHost.setMode(graph);
                }
                Handler mainHandler = MainHandlerHolder.handler;
            }
        }
    }

    public void setAngle(float value) {
        angle = value;
        setRotationY(value);
        // Normalizes into 0..360 even for negative angles; e.g. -18 becomes ((-18 % 360) + 360) %
        // 360 = 342, which counts as front-facing.
        float normalizedAngle = ((value % FRONT_ANGLE) + FRONT_ANGLE) % FRONT_ANGLE;
        // Strictly between 90 and 270 degrees the back faces the viewer, so the preview is hidden
        // and phoneBack is shown; exactly 90 and 270 count as front.
        boolean nowBack = normalizedAngle > 90f && normalizedAngle < 270f;
        if (nowBack != backFacing) {
            backFacing = nowBack;
            invalidate();
        }
        if (previewHost != null) {
            previewHost.setVisibility(nowBack ? INVISIBLE : VISIBLE);
        }
        if (phoneBack != null) {
            phoneBack.setVisibility(nowBack ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Starts the looping demo. When {@code intro} is set, the first second adds an easing-out
     * offset of up to -150 degrees.
     */
    public final void startDemo(boolean intro) {
        // Drops any earlier animator first so only one drives the view.
        stopAnimator();
        this.intro = intro;
        cycle = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // One animator pass covers one cycle per preview frame, e.g. 3 frames give 11100 ms; with
        // no frames it is a single 3700 ms cycle.
        long duration = CYCLE_MS * Math.max(1, previewFrames.length);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ProgressUpdateListener(0, duration, this));
        animator.addListener(new IndexedAnimatorListener(13, this));
        demoAnimator = animator;
        // Applies the starting pose at once so the view does not keep an earlier angle until the
        // first update.
        applyTime(0L);
        animator.start();
        // Starting while attached to a hidden window pauses at once; onWindowVisibilityChanged
        // resumes it when the window becomes visible.
        if (getWindowVisibility() != VISIBLE && isAttachedToWindow()) {
            animator.pause();
        }
    }

    public final void stopAnimator() {
        ValueAnimator animator = demoAnimator;
        demoAnimator = null;
        if (animator != null) {
            // Listeners are removed before cancel so the cancel and end callbacks do not reach
            // them.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        previewHost = findViewById(R.id.first_run_hello_preview);
        phoneBack = findViewById(R.id.first_run_hello_phone_back);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Copies previewRect into the reused bounds and grows it by the stroke width on every
        // side, so the measured width is the outer outline.
        RectF target = bounds;
        target.set(previewRect);
        RectF visualBounds = target;
        float width = FirstRunPhoneFrame.scaleStrokeWidth(target.width());
        visualBounds.inset(-width, -width);
        width = visualBounds.width();
        if (width > 0f) {
            float nextWidth = width;
            // The camera distance is recomputed only when that width changes, scaled by the width
            // and the screen density.
            if (nextWidth != lastWidth) {
                lastWidth = nextWidth;
                setCameraDistance(nextWidth * 5.365854f * getResources().getDisplayMetrics().densityDpi / 72f);
            }
        }
    }

    public void setAura(ShadowView value) {
        aura = value;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping on detach releases the animator and its listeners, which were built with a
        // reference to this view.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        ValueAnimator animator = demoAnimator;
        if (animator == null) {
            return;
        }
        if (visibility == VISIBLE) {
            animator.resume();
        } else {
            animator.pause();
        }
    }

    /**
     * Reused by onLayout so no RectF is allocated on each layout pass.
     */
    public final RectF bounds = new RectF();
}
