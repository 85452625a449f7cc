/*
 * Turns a single-pointer touch stream into drag scrolling and fling animation for the Carousel
 * held as the callback's target. A down event resets state and stops any running fling. Moves
 * start a drag once they pass the slop and then send incremental deltas to callback.scrollBy. An
 * up event either starts a decaying fling animator or hands the velocity to the carousel's settle.
 * Events with several pointers skip the detector and the switch, so the VelocityTracker only
 * records single-pointer events from down until up or cancel.
 */
package unnamed;

import android.animation.PointFEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

public final class FlingTouchHandler {

    public float downX = 0.0f;
    public float downY = 0.0f;
    public boolean isDragging = false;
    public boolean flingBlocked = false;
    public boolean multiTouch = false;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final CollapsingHeaderBridge callback;
    public VelocityTracker velocityTracker = null;
    public float deltaX = 0.0f;
    public float deltaY = 0.0f;
    public final GestureDetector gestureDetector;

    public FlingTouchHandler(Context context, CollapsingHeaderBridge callback) {
        this.callback = callback;
        ViewConfiguration v = ViewConfiguration.get(context);
        // Halves the platform slop so drags begin with less movement; max(1, …) keeps it at least
        // one pixel, e.g. a scaled slop of 1 gives 1 / 2 = 0, raised to 1.
        touchSlop = Math.max(1, v.getScaledTouchSlop() / 2);
        minFlingVelocity = v.getScaledMinimumFlingVelocity();
        gestureDetector = new GestureDetector(context, new GestureRouter(1, this));
    }

    public final void onTouchEvent(MotionEvent ev) {
        boolean wasDragging = false;
        CollapsingHeaderBridge callback = this.callback;
        Carousel touchTarget = (Carousel) callback.target;
        int action = ev.getAction();
        int pointerCount = ev.getPointerCount();
        // While more than one pointer is down nothing else runs, and multiTouch stays set until
        // the next down clears it.
        if (pointerCount > 1) {
            multiTouch = true;
            if ((action & 0xFF) == MotionEvent.ACTION_POINTER_UP) {
                // With two pointers, lifting index 0 leaves index 1 and the reverse, so
                // re-anchoring on the survivor keeps the next move delta from jumping.
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                downX = ev.getX(remaining);
                downY = ev.getY(remaining);
            }
            return;
        }
        gestureDetector.onTouchEvent(ev);
        // Masking with 0xFF strips the pointer index bits, and cases 0, 1 and 2 are ACTION_DOWN,
        // ACTION_UP and ACTION_MOVE.
        switch (action & 0xFF) {
            case 0:
                downX = ev.getX();
                downY = ev.getY();
                deltaX = 0.0f;
                deltaY = 0.0f;
                isDragging = false;
                flingBlocked = false;
                multiTouch = false;
                // The tracker is nulled after each up or cancel, so a new one is obtained on each
                // down.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                ValueAnimator valueAnimator = touchTarget.flingAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Zeroes the carousel's shared position and velocity state so a new touch starts
                // from rest.
                CubicBezierInterpolator cubicBezierInterpolator = touchTarget.velocityState;
                cubicBezierInterpolator.x = 0.0f;
                cubicBezierInterpolator.y = 0.0f;
                cubicBezierInterpolator.velocityX = 0.0f;
                cubicBezierInterpolator.velocityY = 0.0f;
                break;

            case 1:
                if (this.isDragging) {
                    this.deltaX = 0.0f;
                    this.deltaY = 0.0f;
                    this.isDragging = false;
                    // Sends a zero delta to the callback as the drag ends, before any fling or
                    // settle.
                    this.callback.scrollBy(0.0f, 0.0f);

                    if (!flingBlocked) {
                        float xVelocity;
                        float yVelocity;
                        if (this.velocityTracker != null) {
                            this.downX = ev.getX();
                            this.downY = ev.getY();
                            this.velocityTracker.addMovement(ev);
                            // Units of 1000 give pixels per second, matching the scaled minimum.
                            // The faster axis decides, e.g. (300, -900) with a minimum of 150
                            // counts as a fling.
                            this.velocityTracker.computeCurrentVelocity(1000);
                            xVelocity = this.velocityTracker.getXVelocity();
                            yVelocity = this.velocityTracker.getYVelocity();
                            boolean didFling =
                                    Math.max(Math.abs(xVelocity), Math.abs(yVelocity))
                                            >= this.minFlingVelocity;
                            if (didFling) {
                                if (touchTarget.flingEnabled) {
                                    CubicBezierInterpolator cubicBezierInterpolator2 = touchTarget.velocityState;
                                    cubicBezierInterpolator2.velocityX = xVelocity;
                                    cubicBezierInterpolator2.velocityY = yVelocity;
                                    touchTarget.handler.removeCallbacksAndMessages(null);
                                    ValueAnimator valueAnimator2 = touchTarget.flingAnimator;
                                    if (valueAnimator2 != null) {
                                        valueAnimator2.cancel();
                                    }
                                    // The animated point runs from one hundredth of the release
                                    // velocity down to zero, e.g. (1200, 0) px/s starts at (12,
                                    // 0).
                                    touchTarget.flingAnimator =
                                            ValueAnimator.ofObject(
                                                    new PointFEvaluator(),
                                                    new PointF(xVelocity / 100.0f, yVelocity / 100.0f),
                                                    new PointF(0.0f, 0.0f));
                                    // Duration is ln(|v| · 10 / 0.1) / decayRate milliseconds,
                                    // e.g. |v| = 1000 gives ln(100000) ≈ 11.5, and a decayRate of
                                    // 0.01 yields about 1151 ms. Below 0.1 the duration is 0.
                                    double length = touchTarget.decayRate;
                                    double velocity = Math.sqrt((yVelocity * yVelocity) + (xVelocity * xVelocity)) * 10.0d;
                                    // Duration grows with the logarithm of the fling speed.
                                    touchTarget.flingAnimator.setDuration(
                                            (long) (velocity < 0.1d ? 0 : Math.log(velocity / 0.1d) / length)
                                    );
                                    touchTarget.flingAnimator.addUpdateListener(new FrameUpdateListener(15, touchTarget));
                                    // The single-element array gives the end listener a mutable
                                    // boolean it can change.
                                    boolean[] booleans = {false};
                                    touchTarget.flingAnimator.addListener(new AnimationEndListener2(3, touchTarget, booleans));
                                    touchTarget.flingAnimator.setInterpolator(new DecelerateInterpolator());
                                    touchTarget.flingAnimator.start();
                                }
                                // Set for any release at fling speed, even with flinging disabled,
                                // so settle below is skipped.
                                wasDragging = true;
                            }
                        } else {
                            xVelocity = 0;
                            yVelocity = 0;
                        }
                        // Slow releases, and the case with no tracker and zero velocity, store the
                        // velocity on the carousel and call settle instead of animating.
                        if (!wasDragging && touchTarget.flingEnabled) {
                            CubicBezierInterpolator cubicBezierInterpolator3 = touchTarget.velocityState;
                            cubicBezierInterpolator3.velocityX = xVelocity;
                            cubicBezierInterpolator3.velocityY = yVelocity;
                            touchTarget.settle();
                        }

                    }
                }
                // The next gesture always starts unblocked, whether or not this one dragged.
                flingBlocked = false;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            // A cancel ends the drag without any fling or settle, but it still reports a zero
            // delta to the callback.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (isDragging) {
                    deltaX = 0.0f;
                    deltaY = 0.0f;
                    isDragging = false;
                    callback.scrollBy(0.0f, 0.0f);
                }
                flingBlocked = false;
                break;

            case 2:
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - downX;
                float dy = y - downY;
                if (!isDragging) {
                    // Uses straight-line distance, e.g. with a slop of 4 a move of (3, 3) is 4.24
                    // away and starts the drag.
                    boolean hasMovedPastSlop = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    if (hasMovedPastSlop) {
                        isDragging = true;
                    }
                }
                if (isDragging) {
                    deltaX = dx;
                    deltaY = dy;
                    // Moves the anchor on every move, so each scrollBy gets the step since the
                    // last event and not the total since the press.
                    downX = x;
                    downY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                    callback.scrollBy(deltaX, deltaY);
                }
                break;
        }
    }
}
