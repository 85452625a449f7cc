/*
 * Runnable tied to an AppDrawerView; mode 0 clears pageAnimator and redraws, mode 1 clears
 * hideAnimator, and other modes drive the scrollbar. While the recycler's scroller is animating,
 * the scrollbar is shown. Otherwise the scrollbar state is updated to the current uptime. On
 * reaching phase 4, a 300 ms animation replaces any running pageAnimator and ends with a mode-0
 * runnable that clears the field again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;

public final class ValueAnimationRunnable implements Runnable {
    public final int mode;
    public final AppDrawerView view;

    public ValueAnimationRunnable(AppDrawerView appDrawerView, int i) {
        this.mode = i;
        this.view = appDrawerView;
    }

    @Override
    public final void run() {
        ValueAnimator valueAnimator;
        int i = this.mode;
        AppDrawerView appDrawerView = this.view;
        switch (i) {
            case 0:
                appDrawerView.pageAnimator = null;
                appDrawerView.invalidate();
                return;
            case 1:
                appDrawerView.hideAnimator = null;
                return;
            default:
                ScrollBarState scrollBarState = appDrawerView.scrollBarState;
                // An animating scroller keeps the scrollbar visible, and neither the state update
                // nor the redraw below runs.
                if (appDrawerView.recyclerView.scroller.isAnimating()) {
                    appDrawerView.showScrollbar();
                } else {
                    scrollBarState.update(SystemClock.uptimeMillis());
                    if (scrollBarState.phase == 4) {
                        valueAnimator = appDrawerView.pageAnimator;
                        // Any earlier page animator is cancelled before a new one is stored in the
                        // same field.
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        appDrawerView.pageAnimator = AnimatorUtils.animate(false, 300L, null, new ScrollbarUpdateListener(appDrawerView, 0), new ValueAnimationRunnable(appDrawerView, 0));
                    }
                    appDrawerView.invalidate();
                }
                return;
        }
    }
}
