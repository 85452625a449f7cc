/*
 * A GridLayoutContainer that sets orientation 1 and layout values 1 and 4 to 0 when initialized.
 * On each onRowsMeasured or onColumnsMeasured call it refreshes values 3 and 5 from the measured
 * size against the view's own size.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ScrollableCarouselView extends GridLayoutContainer implements ViewFinder {

    public int innerBottomPadding;

    public ScrollableCarouselView(Context context) {
        super(context);
    }

    @Override
    public final View findView(String rowKey) {
        return null;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        setScrollOrientation(1);
        setLayoutValue(1, 0);
        setLayoutValue(4, 0);
    }

    @Override
    public final void onRowsMeasured(int previousRows, int newRows) {
        // Content height beyond the view, plus padding: 1200 rows in an 800 height with padding 40
        // gives 440; shorter content gives just 40.
        setLayoutValue(3, Math.max(0, newRows - getHeight()) + innerBottomPadding);
    }

    @Override
    public final void onColumnsMeasured(int previousColumns) {
        // LTR: 800 columns in a 500 width give 300, and shorter content gives 0. RTL keeps the
        // value at or below 0.
        setLayoutValue(5, isRtl() ? Math.min(getWidth() + previousColumns, 0) : Math.max(0, previousColumns - getWidth()));
    }

    public void setInnerBottomPadding(int padding) {
        innerBottomPadding = padding;
    }
}
