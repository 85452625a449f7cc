/*
 * Scroll view whose fling, start offset, swipe-back, progress, back check and gesture-end steps
 * each use one of two shared FlingParams sets, picked by mode2: 0 selects DEFAULT_CONFIG, any
 * other value SNAP_CONFIG. Every override reads the view's current size or scroll offsets and
 * hands them to the chosen set. canSwipeBack flings at the set's minimum velocities, and
 * onGestureEnd applies the set to the view and scrolls the content to its resting offset.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class FlingScrollView extends ScrollOrientationBase {
    /**
     * Both sets share first argument 0 and 0.382f and differ in every other argument.
     */
    public static final FlingParams DEFAULT_CONFIG;
    public static final FlingParams SNAP_CONFIG;
    /**
     * 0 selects DEFAULT_CONFIG, any other value SNAP_CONFIG; the base class is always given 0 for
     * its own mode.
     */
    public final int mode2;

    static {
        DEFAULT_CONFIG = new FlingParams(0, true, false, -1, false, 0, 0.382f, 1);
        SNAP_CONFIG = new FlingParams(0, false, true, 1, true, -1, 0.382f, -1);
    }

    public FlingScrollView(ComponentContext componentContext, boolean z, int i) {
        super(componentContext, z, 0);
        this.mode2 = i;
    }

    @Override
    public final void fling(int i, int i2) {
        switch (this.mode2) {
            case 0:
                ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
                FlingParams params = DEFAULT_CONFIG;
                // Each velocity passes through the set with the device's ViewConfiguration before
                // reaching the base fling.
                super.fling(params.forwardFling(i, viewConfiguration), params.backwardFling(i2, viewConfiguration));
                return;
            default:
                ViewConfiguration viewConfiguration2 = ViewConfiguration.get(getContext());
                FlingParams snapParams = SNAP_CONFIG;
                super.fling(snapParams.forwardFling(i, viewConfiguration2), snapParams.backwardFling(i2, viewConfiguration2));
                return;
        }
    }

    @Override
    public final void setupContent() {
        switch (this.mode2) {
            case 0:
                int width = getWidth();
                getHeight();
                FlingParams params = DEFAULT_CONFIG;
                int i = params.orientation;
                getWidth();
                // Starting x is the full width only when orientation is 0 and invert is false,
                // else 0; y comes from backwardOnly of the height. A 1080-wide view with
                // orientation 0 and invert false starts at x = 1080.
                scrollContentTo((i != 0 || params.invert) ? 0 : width, params.backwardOnly(getHeight()));
                return;
            default:
                int width2 = getWidth();
                getHeight();
                FlingParams snapParams = SNAP_CONFIG;
                int i3 = snapParams.orientation;
                getWidth();
                scrollContentTo((i3 != 0 || snapParams.invert) ? 0 : width2, snapParams.backwardOnly(getHeight()));
                return;
        }
    }

    @Override
    public final boolean canSwipeBack() {
        switch (this.mode2) {
            case 0:
                super.canSwipeBack();
                ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
                FlingParams params = DEFAULT_CONFIG;
                // Flings at the set's minimum velocities after the base call and reports true
                // whatever the base returned.
                fling(params.minFlingForward(viewConfiguration), params.minFlingBackward(viewConfiguration));
                return true;
            default:
                super.canSwipeBack();
                ViewConfiguration viewConfiguration2 = ViewConfiguration.get(getContext());
                FlingParams snapParams = SNAP_CONFIG;
                fling(snapParams.minFlingForward(viewConfiguration2), snapParams.minFlingBackward(viewConfiguration2));
                return true;
        }
    }

    @Override
    public final float computeProgress(int i, int i2) {
        switch (this.mode2) {
            case 0:
                int width = getWidth();
                int height = getHeight();
                return DEFAULT_CONFIG.progressFraction(i, i2, width, height);
            default:
                int width2 = getWidth();
                int height2 = getHeight();
                return SNAP_CONFIG.progressFraction(i, i2, width2, height2);
        }
    }

    @Override
    public final int getSwipeDistance() {
        switch (this.mode2) {
            case 0:
                // Mode 0 reports 1, other modes 4.
                return 1;
            default:
                return 4;
        }
    }

    @Override
    public final boolean isBackEnabled() {
        switch (this.mode2) {
            case 0:
                int scrollX = getScrollX();
                int scrollY = getScrollY();
                int width = getWidth();
                int height = getHeight();
                // Back is enabled when the set says the current scroll offsets fit its axis for
                // this size.
                return DEFAULT_CONFIG.matchesAxis(scrollX, scrollY, width, height);
            default:
                int scrollX2 = getScrollX();
                int scrollY2 = getScrollY();
                int width2 = getWidth();
                int height2 = getHeight();
                return SNAP_CONFIG.matchesAxis(scrollX2, scrollY2, width2, height2);
        }
    }

    @Override
    public final void onGestureEnd() {
        switch (this.mode2) {
            case 0:
                super.onGestureEnd();
                int width = getWidth();
                int height = getHeight();
                FlingParams params = DEFAULT_CONFIG;
                params.applyTo(this, width, height);
                int width2 = getWidth();
                getHeight();
                int i = params.orientation;
                getWidth();
                // The resting x takes the opposite invert condition from setupContent (width only
                // when orientation is 0 and invert is true) and y comes from forwardOnly, so with
                // orientation 0 the content ends at the other horizontal edge from where it
                // started.
                scrollContentTo((i != 0 || !params.invert) ? 0 : width2, params.forwardOnly(getHeight()));
                return;
            default:
                super.onGestureEnd();
                int width3 = getWidth();
                int height2 = getHeight();
                FlingParams snapParams = SNAP_CONFIG;
                snapParams.applyTo(this, width3, height2);
                int width4 = getWidth();
                getHeight();
                int i3 = snapParams.orientation;
                getWidth();
                scrollContentTo((i3 != 0 || !snapParams.invert) ? 0 : width4, snapParams.forwardOnly(getHeight()));
                return;
        }
    }
}
