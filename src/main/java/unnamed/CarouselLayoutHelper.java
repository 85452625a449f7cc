/*
 * Reports a carousel layout manager's inner edges in pixels for one orientation flag: 0 reads top
 * and bottom, and any other value reads left and right. Each getter reads the layout manager on
 * every call, so results follow size and padding changes.
 */
package unnamed;

import android.view.View;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutHelper extends SwipeDragCallback {
    public final CarouselLayoutManager layoutManager;
    public final int orientation;

    public CarouselLayoutHelper(CarouselLayoutManager layoutManager, int i) {
        // The superclass gets the opposite value: 0 when i is 1, and 1 for any other i.
        super(i == 1 ? 0 : 1);
        this.orientation = i;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getDragFlags() {
        // For orientation 0 this is the top edge inside padding; any other orientation gives 0.
        switch (orientation) {
            case 0:
                return this.layoutManager.getPaddingTop();
            default:
                return 0;
        }
    }

    @Override
    public final int getMoveThreshold() {
        // Orientation 0 gives the bottom edge inside padding, e.g. height 800 with bottom padding
        // 24 gives 776; other orientations give the full height.
        switch (orientation) {
            case 0:
                CarouselLayoutManager layoutManager = this.layoutManager;
            return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            default:
            return this.layoutManager.getHeight();
        }
    }

    @Override
    public final int getPriority() {
        // This is the left edge: 0 for orientation 0, the left padding otherwise.
        switch (orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingLeft();
        }
    }

    @Override
    public final int getSwipeFlags() {
        // This is the right edge: full width for orientation 0, width minus right padding
        // otherwise, e.g. 1080 minus 16 gives 1064.
        switch (orientation) {
            case 0:
                CarouselLayoutManager layoutManager = this.layoutManager;
            return layoutManager.getWidth();
            default:
            CarouselLayoutManager layoutManager1 = this.layoutManager;
                return layoutManager1.getWidth() - layoutManager1.getPaddingRight();
        }
    }

    @Override
    public final int getSwipeThreshold() {
        switch (orientation) {
            case 0:
                return 0;
            default:
            CarouselLayoutManager layoutManager2 = this.layoutManager;
                // Returns 0 unless the carousel lays out horizontally right to left.
                return layoutManager2.isHorizontal() && layoutManager2.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? layoutManager2.getWidth() : 0;
        }
    }
}
