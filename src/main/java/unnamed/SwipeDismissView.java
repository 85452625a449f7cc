/*
 * Swipe-driven panel that follows a drag while closed and, when the finger lifts, snaps either
 * open or back. While swiping is false, dispatchTouchEvent handles every event itself. Down
 * records the start point, and move turns the x offset into a 0..1 progress that is applied and
 * reported to the container controller. Up or cancel hands the final progress to finishSwipe. Once
 * the panel is open, touches go to the superclass until canSwipeBack, notifyWindowDismiss or
 * closeWindow clears swiping.
 */
package unnamed;

import android.view.MotionEvent;

public final class SwipeDismissView extends ScrollOrientationBase {
    /**
     * True once the panel is opened; while set, every touch passes to the superclass.
     */
    public boolean swiping;
    /**
     * Largest progress seen in the current drag, reset on down and after each finishSwipe.
     */
    public float peakProgress;
    public float downX, downY;

    public SwipeDismissView(ComponentContext componentContext, boolean z10, int i10) {
        // The superclass gets 0 as its last argument and the given value is kept in direction.
        // Direction 0 selects upConfig and a swipe distance of 32; any other value selects
        // downConfig and 128.
        super(componentContext, z10, 0);
        this.direction = i10;
    }

    public static final FlingParams upConfig = new FlingParams(0, true, false, -1, false, 0, 0.382f, 1);
    public static final FlingParams downConfig = new FlingParams(0, false, true, 1, true, -1, 0.382f, -1);

    public final int direction;


    @Override
    public final void setupContent() {
        // Progress is clamped to 0..1 before animating to fully open.
        float scrollS1 = Math.max(0.0f, Math.min(1.0f, getDisplayProgress()));
        animateProgress(scrollS1, 1.0f, null);
        AnimatedComponent dynamicLogging2 = this.containerController;
        dynamicLogging2.onResume();
        swiping = true;
    }

    @Override
    public final boolean canSwipeBack() {
        super.canSwipeBack();
        swiping = false;
        // Animates from the current progress back to 0, passing a TaskRunnable8 as the third
        // argument; always returns true.
        animateProgress(getDisplayProgress(), 0.0f, new TaskRunnable8(5, this));
        return true;
    }

    public final void finishSwipe(
            float currentProgress,
            float progressThreshold,
            boolean cancelled) {

        // Opens when a gesture ended without cancel and never passed the threshold, or when it
        // ends past the threshold. E.g. with threshold 0.5, an up with peak 0.2 opens and an end
        // at 0.6 opens. A cancel at 0.2 springs back, and so does an up at 0.3 after a peak of
        // 0.7.
        boolean withinThreshold =
                Math.max(this.peakProgress, currentProgress) <= progressThreshold;

        if ((!cancelled && withinThreshold) || currentProgress > progressThreshold) {
            float visualProgress = this.getDisplayProgress();
            float from = Math.max(0f, Math.min(1f, visualProgress));
            // Same opening steps as setupContent.
            animateProgress(from, 1f, null);
            this.containerController.onResume();
            this.swiping = true;
        } else {
            canSwipeBack();
        }

        // Cleared whichever branch ran, so the next gesture's peak starts at zero.
        this.peakProgress = 0f;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent me) {
        // The two branches differ only in which FlingParams they read; both return true for every
        // event they handle themselves.
        switch (this.direction) {
            default:
                if (this.swiping) {
                    return super.dispatchTouchEvent(me);
                }
                switch (me.getAction() & 0xFF) {
                    case 0x00: // MotionEvent.ACTION_DOWN
                        this.downX = me.getX();
                        this.downY = me.getY();
                        this.peakProgress = 0f;
                        break;
                    case 0x01:   // MotionEvent.ACTION_UP
                    case 0x03: { // MotionEvent.ACTION_CANCEL
                        // Only the x coordinate changes between the two points passed, so vertical
                        // movement does not alter progress; the cancel flag comes from the action
                        // code.
                        final float currentProgress = ClampUtils.clamp(
                                downConfig.normalizedDistance(this.downX, this.downY, me.getX(), this.downY),
                                0f, 1f);
                        finishSwipe(currentProgress, downConfig.scale, (me.getAction() & 0xFF) == 0x03);
                        break;
                    }
                    case 0x02:   // MotionEvent.ACTION_MOVE
                        final float updatedProgress = ClampUtils.clamp(
                                downConfig.normalizedDistance(this.downX, this.downY, me.getX(), this.downY),
                                0f, 1f);
                        // The peak only grows during a drag, so finishSwipe can tell a short drag
                        // from one that passed the threshold and came back.
                        this.peakProgress = Math.max(this.peakProgress, updatedProgress);
                        applyProgress(updatedProgress);
                        this.containerController.onProgress(updatedProgress, true);
                        break;
                    default:
                }
                return true;
            case 0x00:
                if (this.swiping) {
                    return super.dispatchTouchEvent(me);
                }
                switch (me.getAction() & 0xFF) {
                    case 0x00: // MotionEvent.ACTION_DOWN
                        this.downX = me.getX();
                        this.downY = me.getY();
                        this.peakProgress = 0f;
                        break;
                    case 0x01:   // MotionEvent.ACTION_UP
                    case 0x03: { // MotionEvent.ACTION_CANCEL
                        final float currentProgress = ClampUtils.clamp(
                                upConfig.normalizedDistance(this.downX, this.downY, me.getX(), this.downY),
                                0f, 1f);
                        finishSwipe(currentProgress, upConfig.scale, (me.getAction() & 0xFF) == 0x03);
                        break;
                    }
                    case 0x02:   // MotionEvent.ACTION_MOVE
                        final float updatedProgress = ClampUtils.clamp(
                                upConfig.normalizedDistance(this.downX, this.downY, me.getX(), this.downY),
                                0f, 1f);
                        this.peakProgress = Math.max(this.peakProgress, updatedProgress);
                        applyProgress(updatedProgress);
                        this.containerController.onProgress(updatedProgress, true);
                        break;
                    default:
                }
                return true;
        }
    }

    @Override
    public final void notifyWindowDismiss() {
        // Resetting here, as in closeWindow, makes the next drag be tracked afresh instead of
        // passed to the superclass.
        super.notifyWindowDismiss();
        this.swiping = false;
        this.peakProgress = 0f;
    }

    @Override
    public final void closeWindow() {
        super.closeWindow();
        this.swiping = false;
        this.peakProgress = 0f;
    }

    @Override
    public final float computeProgress(int f, int g) {
        // Always 1, whatever the arguments.
        return 1f;
    }

    @Override
    public final int getSwipeDistance() {
        switch (this.direction) {
            case 0x00:
                return 32;
            default:
                return 128;
        }
    }
}
