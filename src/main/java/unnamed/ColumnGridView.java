/*
 * A container view that holds one ScrollableGrid and sets the grid's column count from its own
 * size. onInitialize creates the grid with blurLevel rows and adds it as a child. Each later size
 * change with non-zero width and height splits the height into rows, derives an icon size from the
 * row height, and fits as many columns as that icon size allows. onInitialize has to run before
 * the first size change, because onSizeChanged and getGrid use the grid field it sets.
 */
package unnamed;

import android.view.View;

public final class ColumnGridView extends BaseContainerView {

    /**
     * Item scale is 1 / ((1 - tolerance/2) * 1.125). For example, a tolerance of 0.2 gives 1 /
     * (0.9 * 1.125) ≈ 0.988.
     */
    public static final float ITEM_SCALE =
            1.0f / ((1.0f - new AnimationConfig(1.0f, 0.17f, true, false).tolerance / 2.0f) * 1.125f);

    public ScrollableGrid grid;


    public GridLayoutInterface getGrid() {
        ScrollableGrid grid = this.grid;
        // getClass() makes getGrid throw NullPointerException if onInitialize has not yet created
        // the grid.
        grid.getClass();
        return grid;
    }


    @Override
    public final View findViewByName(String widgetId) {
        return null;
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 && h != 0) {
            ScrollableGrid targetScrollableGrid = this.grid;
            int maxHeight = Math.max(
                    1,
                    this.blurLevel);

            // Math.max keeps a blurLevel of 0 from dividing by zero. Example: h = 1000 and
            // blurLevel = 5 give rows of 200 px, and the icon size is computed from 180 px (90%).
            int itemHeight = h / maxHeight;
            int maxColumnSize;
            if (itemHeight > 0) {
                int itemIconSize = (int) (itemHeight * 0.9f);
                maxColumnSize = IconLabelView.computeIconSize(
                        itemIconSize, itemIconSize,
                        new AnimationConfig(ITEM_SCALE, 0.17f, true, false));
            } else {
                maxColumnSize = 0;
            }

            int coerceAtLeast;
            if (maxColumnSize > 0) {
                // Columns are ceil(w / (iconSize * 1.1)), at least 1. Example: w = 1080 and
                // iconSize = 150 give 1080 / 165 ≈ 6.55, so 7 columns. When no icon size can be
                // computed, the w/h ratio is used instead, e.g. 1080/1920 rounds up to 1.
                coerceAtLeast = ClampUtils.clamp((int) Math.ceil(w / (maxColumnSize * 1.1f)),
                        1, Integer.MAX_VALUE);
            } else {
                coerceAtLeast = ClampUtils.clamp((int) Math.ceil(w * 1.0f / h),
                        1, Integer.MAX_VALUE);
            }
            targetScrollableGrid.setColumnCount(coerceAtLeast);
        }
    }


    @Override
    public final void onInitialize() {
        super.onInitialize();
        this.grid = new ScrollableGrid(getContext());
        grid.setScrollOverMode(1);

        grid.setRowCount(this.blurLevel);
        addView(this.grid);
    }


    public ColumnGridView(ComponentContext context) {
        super(context);
    }
}
