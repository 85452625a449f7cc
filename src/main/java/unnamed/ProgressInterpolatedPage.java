/*
 * WindowContainerView page whose drag progress is always 1 and whose animation timing comes from
 * containerController, which is resumed on setup and after each gesture. Swipe back always reports
 * true, and it animates the display progress to 0 unless an animation is already running.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ProgressInterpolatedPage extends WindowContainerView {

    public ProgressInterpolatedPage(ComponentContext fragment, boolean swipeBack) {
        super(fragment, swipeBack);
    }

    @Override
    public final void initLayout() {
        super.initLayout();
        setScrollOverMode(1);
    }

    @Override
    public final float computeProgress(int dx, int total) {
        return 1.0f;
    }

    @Override
    public final void setupContent() {
        containerController.onResume();
    }

    @Override
    public final void onGestureEnd() {
        super.onGestureEnd();
        containerController.onResume();
    }

    @Override
    public final boolean canSwipeBack() {
        // While the controller is animating, no second animation is started.
        if (containerController.isAnimating()) {
            return true;
        }
        animateProgress(getDisplayProgress(), 0f, new ActionListener(17, this));
        return true;
    }

    @Override
    public final int getAnimationDuration() {
        // Without a controller, the fallbacks are 350 and InterpolatorFactory's interpolator for
        // 1.0.
        return this.containerController != null ? this.containerController.getAnimDuration() : 350;
    }

    @Override
    public final Interpolator getInterpolator() {
        return this.containerController != null
                ? this.containerController.getInterpolator()
                : InterpolatorFactory.getInterpolator(1.0F);
    }

    @Override
    public final boolean supportsOverscroll() {
        return true;
    }

    @Override
    public final int getSwipeDistance() {
        return 16;
    }
}
