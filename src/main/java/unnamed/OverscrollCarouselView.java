/*
 * Window container view that turns on overscroll and sets scroll-over mode 1 after the base
 * layout. Its transition duration and interpolator come from windowState when it is present, with
 * fixed fallbacks otherwise. Content is refreshed both when it is set up and when the window is
 * shown. A swipe back is always accepted; a window that is not expanded first animates its
 * progress down to 0. Progress is always reported as 1.0.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class OverscrollCarouselView extends WindowContainerView {
    public OverscrollCarouselView(WindowHost windowHost, boolean enabled) {
        super(windowHost, enabled);
    }

    @Override
    public final void initLayout() {
        super.initLayout();
        setScrollOverMode(1);
    }

    @Override
    public final boolean supportsOverscroll() {
        return true;
    }

    @Override
    public final int getAnimationDuration() {
        // windowState may be null here; 350 is used as the fallback duration.
        ComponentBase2 componentBase2 = this.windowState;
        if (componentBase2 != null) {
            return componentBase2.getTransitionDuration();
        }
        return 350;
    }

    @Override
    public final Interpolator getInterpolator() {
        ComponentBase2 componentBase2 = this.windowState;
        return componentBase2 != null ? componentBase2.getTransitionInterpolator() : InterpolatorCache.getPathInterpolator(1.0f);
    }

    @Override
    public final void setupContent() {
        windowState.refreshContent();
    }

    @Override
    public final boolean canSwipeBack() {
        // Unlike the getters above, this method and setupContent call windowState without a null
        // check.
        if (windowState.isExpanded()) {
            return true;
        }
        // Animates from the current display progress to 0, passing a TaskRunnable4 built with 28
        // and this view.
        animateProgress(getDisplayProgress(), 0.0f, new TaskRunnable4(28, this));
        return true;
    }

    @Override
    public final float computeProgress(int i, int i2) {
        return 1.0f;
    }

    @Override
    public final void onWindowShown() {
        super.onWindowShown();
        windowState.refreshContent();
    }

    @Override
    public final int getContentGravity() {
        return 16;
    }
}
