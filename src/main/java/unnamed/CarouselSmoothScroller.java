/*
 * A LinearSmoothScroller with two fixed behaviors picked by the constructor. Mode 0 reports no
 * distance to move and no scroll direction. Mode 1 aligns the target against the box midpoint and
 * bounds the deceleration time. Each override falls back to LinearSmoothScroller for the mode it
 * does not handle.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    /**
     * 0 from the CarouselLayoutManager constructor, whose manager argument is not stored; 1 from
     * the Context-only constructor.
     */
    public final int mode;

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 0:
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        mode = 0;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);
        mode = 1;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (mode) {
            case 1:
                // The result is the box midpoint minus mStart; for a box of 0..1000 and an mStart
                // of 300 it is 500 - 300 = 200.
                int mStart = ConcatHelpers.scaledOffset(viewEnd, viewStart, 2, viewStart);
                return (boxEnd - boxStart) / 2 + boxStart - mStart;
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public int calculateTimeForDeceleration(int dp) {
        switch (mode) {
            case 1:
                // About 0.72 ms per pixel, clamped to 150..340 ms: 300 px gives 216, 100 px gives
                // 72 raised to 150, and 1000 px gives 720 cut to 340. Math.abs makes both
                // directions take the same time.
                int mdy = Math.round(Math.abs(dp) * 0.72f);
                return Math.max(150, Math.min(340, mdy));
            default:
                return super.calculateTimeForDeceleration(dp);
        }
    }
}
