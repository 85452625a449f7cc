/*
 * Turns horizontal drags into swipe progress for a ProgressTouchBehavior, clamped to 0..1 and
 * reported to the host on each move. Direction 0 uses FORWARD_CONFIG and a handle size of 32, any
 * other direction BACKWARD_CONFIG and 128. On release or cancel, settleOrCancel either animates to
 * full progress and notifies the host, or cancels back to zero. Once a swipe completes, delegating
 * is set and later touch events go to the superclass until cancelSwipe, onReset or onRecycle clear
 * it.
 */
package unnamed;

import android.view.MotionEvent;

public final class SwipeGestureHandler extends ProgressTouchBehavior {

    public static final FlingParams FORWARD_CONFIG = new FlingParams(0, true, false, -1, false, 0, 0.382f, 1);
    public static final FlingParams BACKWARD_CONFIG = new FlingParams(0, false, true, 1, true, -1, 0.382f, -1);

    public final int direction;
    public boolean delegating;
    public float downX;
    public float downY;
    /**
     * Largest clamped progress seen since the last down event, so a drag pulled back before
     * release can still complete.
     */
    public float maxProgress;

    public SwipeGestureHandler(WindowHost host, boolean reverse, int direction) {
        super(host, reverse, 0);
        this.direction = direction;
    }

    @Override
    public final void completeSwipe() {
        // Clamping keeps the animation start inside 0..1 even if the displayed progress
        // overshoots.
        float progress = Math.max(0.0f, Math.min(1.0f, getDisplayProgress()));
        animateProgress(progress, 1.0f, null);
        host.onSwipeCompleted();
        // From here on, touch events bypass the gesture code and go to the superclass.
        delegating = true;
    }

    @Override
    public final boolean cancelSwipe() {
        super.cancelSwipe();
        delegating = false;
        float progress = getDisplayProgress();
        // Animates back to zero from the current displayed progress; delegating is cleared first
        // so the next gesture is tracked here again.
        animateProgress(progress, 0.0f, new TaskRunnable9(6, this));
        return true;
    }

    @Override
    public final float getSwipeRange(int mode, int edge) {
        // The range is fixed at 1 for every mode and edge.
        return 1.0f;
    }

    @Override
    public final void onReset() {
        super.onReset();
        delegating = false;
        maxProgress = 0.0f;
    }

    @Override
    public final void onRecycle() {
        super.onRecycle();
        delegating = false;
        maxProgress = 0.0f;
    }

    @Override
    public final int getHandleSize() {
        switch (direction) {
            case 0:
                return 32;
            default:
                return 128;
        }
    }

    // The down Y is passed for both points, so only the horizontal movement counts.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent evt) {
        switch (direction) {
            case 0:
                if (delegating) {
                    return super.dispatchTouchEvent(evt);
                }
                // Masking with 0xFF drops the pointer index; 0 is down, 1 up, 2 move and 3 cancel.
                int action = evt.getAction() & 0xFF;
                if (action != 0) {
                    FlingParams spring = FORWARD_CONFIG;
                    if (action == 1 || action == 3) {
                        float progress = spring.normalizedDistance(downX, downY, evt.getX(), downY);
                        boolean cancelled = action == 3;
                        settleOrCancel(MathUtils.clamp(progress, 0.0f, 1.0f), spring.scale, cancelled);
                    } else if (action == 2) {
                        float progress = spring.normalizedDistance(downX, downY, evt.getX(), downY);
                        progress = MathUtils.clamp(progress, 0.0f, 1.0f);
                        maxProgress = Math.max(maxProgress, progress);
                        updateProgress(progress);
                        host.onSwipeProgress(progress, true);
                    }
                } else {
                    downX = evt.getX();
                    downY = evt.getY();
                    // Each down restarts tracking, so the peak from an earlier gesture cannot
                    // carry over.
                    maxProgress = 0.0f;
                }
                return true;
            default:
                if (delegating) {
                    return super.dispatchTouchEvent(evt);
                }
                int actionMasked = evt.getAction() & 0xFF;
                if (actionMasked != 0) {
                    FlingParams spring = BACKWARD_CONFIG;
                    if (actionMasked == 1 || actionMasked == 3) {
                        float progress = spring.normalizedDistance(downX, downY, evt.getX(), downY);
                        boolean cancelled = actionMasked == 3;
                        settleOrCancel(MathUtils.clamp(progress, 0.0f, 1.0f), spring.scale, cancelled);
                    } else if (actionMasked == 2) {
                        float progress = spring.normalizedDistance(downX, downY, evt.getX(), downY);
                        progress = MathUtils.clamp(progress, 0.0f, 1.0f);
                        maxProgress = Math.max(maxProgress, progress);
                        updateProgress(progress);
                        host.onSwipeProgress(progress, true);
                    }
                } else {
                    downX = evt.getX();
                    downY = evt.getY();
                    maxProgress = 0.0f;
                }
                return true;
        }
    }

    /**
     * Completes when not cancelled and the peak or final progress passes the threshold, or when
     * the final progress alone passes it, even on cancel. With threshold 0.3, peak 0.6 and release
     * at 0.2, an up completes but a cancel calls cancelSwipe.
     */
    public final void settleOrCancel(float progress, float threshold, boolean cancelled) {
        boolean finger = Math.max(maxProgress, progress) > threshold;
        if (!cancelled && finger || progress > threshold) {
            float start = Math.max(0.0f, Math.min(1.0f, getDisplayProgress()));
            animateProgress(start, 1.0f, null);
            host.onSwipeCompleted();
            delegating = true;
        } else {
            cancelSwipe();
        }
        // The peak resets after either outcome.
        maxProgress = 0.0f;
    }
}
