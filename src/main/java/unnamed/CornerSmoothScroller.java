/*
 * Smooth scroller whose speed, duration and target step depend on a mode set at construction, with
 * mode 0 capping each scroll time. When the target view is found, ScrollTargetHelper computes the
 * remaining x and y distance through the RecyclerView's layout manager. The scroll action is then
 * filled with that distance, a duration based on the longer axis, and the inherited decelerate
 * interpolator.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class CornerSmoothScroller extends SmoothScrollerBase {
    /**
     * Mode 0 uses the capped timing; any other value uses the base timing and checks the helper's
     * RecyclerView for null before measuring.
     */
    public final int mode;
    public final ScrollTargetHelper helper;

    public CornerSmoothScroller(final ScrollTargetHelper helper, final Context context, final int mode) {
        super(context);
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final float speedPerPixel(final DisplayMetrics displayMetrics) {
        // Both branches return 100 / densityDpi, e.g. 0.25 at 400 dpi, so the mode does not change
        // this value.
        switch (this.mode) {
            default: {
                return 100.0f / displayMetrics.densityDpi;
            }
            case 0: {
                return 100.0f / displayMetrics.densityDpi;
            }
        }
    }

    @Override
    public int calculateTimeForScrolling(final int distance) {
        switch (this.mode) {
            default: {
                return super.calculateTimeForScrolling(distance);
            }
            case 0: {
                // Mode 0 limits the base result to at most 100, so a base result of 250 becomes
                // 100 while 60 stays 60.
                return Math.min(100, super.calculateTimeForScrolling(distance));
            }
        }
    }

    @Override
    public final void onTargetFound(final View view, final ScrollAction scrollAction) {
        final int mode = this.mode;
        final DecelerateInterpolator interpolator = this.interpolator;
        final ScrollTargetHelper helper = this.helper;
        switch (mode) {
            default: {
                final RecyclerView recyclerView = helper.recyclerView;
                if (recyclerView != null) {
                    final int[] distance = helper.calculateScrollDistance(recyclerView.getLayoutManager(), view);
                    final int dx = distance[0];
                    final int dy = distance[1];
                    // Time comes from the longer axis only: dx = 30, dy = -120 gives
                    // calculateTime(120).
                    final int time = this.calculateTime(Math.max(Math.abs(dx), Math.abs(dy)));
                    // A non-positive time leaves the scroll action untouched, so no new step is
                    // applied for this target.
                    if (time > 0) {
                        scrollAction.dx = dx;
                        scrollAction.dy = dy;
                        scrollAction.duration = time;
                        scrollAction.interpolator = interpolator;
                        scrollAction.changed = true;
                    }
                }
                break;
            }
            case 0: {
                final int[] distance = helper.calculateScrollDistance(helper.recyclerView.getLayoutManager(), view);
                final int dx = distance[0];
                final int dy = distance[1];
                final int time = this.calculateTime(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time <= 0) {
                    break;
                }
                scrollAction.dx = dx;
                scrollAction.dy = dy;
                scrollAction.duration = time;
                scrollAction.interpolator = interpolator;
                scrollAction.changed = true;
            }
        }
    }
}
