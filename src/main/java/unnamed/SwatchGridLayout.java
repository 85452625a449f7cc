/*
 * Lays out FolderWindow's items in a grid of equal cells, with as many 70dp columns as fit (at
 * least one) and 2dp gaps. onMeasure gives every item the same width and the tallest item's
 * height, and onLayout places them row by row from those sizes. Over the item being renamed it
 * lays out a rename editor. After the children are drawn, it paints a vertical bar at one edge of
 * the selected item. All this state is read from the owning FolderWindow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class SwatchGridLayout extends ViewGroup {
    /**
     * Supplies the items, rename editor and index, selection, overlay flags, border width and
     * paint.
     */
    public final FolderWindow state;

    public SwatchGridLayout(FolderWindow owner, Context context) {
        super(context);
        this.state = owner;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the bar on top of them.
        super.dispatchDraw(canvas);
        int borderPx = state.borderWidth;
        View target = this.state.selectedItem;
        // The bar is drawn only while the overlay is shown and the selected view is a direct child
        // of this grid.
        if (state.overlayShown && target != null && target.getParent() == this) {
            // The bar is centered on the right edge when pendingUpdate is set, else on the left, 2
            // × borderWidth wide and inset 4dp at top and bottom.
            float x = state.pendingUpdate
                    ? (float) target.getRight()
                    : (float) target.getLeft();
            float verticalInset = UiUtils.dpToPx(getContext(), 4.0f);
            canvas.drawRect(x - borderPx, target.getTop() + verticalInset,
                    x + borderPx, target.getBottom() - verticalInset,
                    state.fillPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int swatchSpacing = UiUtils.dpToPx(getContext(), 2.0f);
        ArrayList items = this.state.items;
        View editor = this.state.renameEditor;
        int width = right - left - this.getPaddingLeft() - this.getPaddingRight();
        // Uses the same formula as onMeasure, so rows wrap the way the height was computed; e.g.
        // 500px usable at 140px per 70dp gives 3 columns.
        int columns = Math.max(1, Math.max(0, width) / UiUtils.dpToPx(this.getContext(), 70.0f));
        int i = 0;
        while (i < items.size()) {
            View child = (View) items.get(i);
            // Row-major order: item i takes column i % columns and row i / columns, so with 3
            // columns item 4 lands at column 1, row 1.
            int x = this.getPaddingLeft() + i % columns * (child.getMeasuredWidth() + swatchSpacing);
            int y = this.getPaddingTop() + i / columns * (child.getMeasuredHeight() + swatchSpacing);
            child.layout(x, y, child.getMeasuredWidth() + x, child.getMeasuredHeight() + y);
            ++i;
        }

        // While an index is being renamed, the editor sits over that swatch's label, 2dp in from
        // its left; otherwise it is laid out at zero size.
        if (this.state.renamingIndex >= 0 && this.state.renamingIndex < items.size()) {
            IconLabelView2 swatch = (IconLabelView2) items.get(this.state.renamingIndex);
            int editorX = swatch.getLeft() + UiUtils.dpToPx(this.getContext(), 2.0f);
            int editorY = swatch.getTop() + swatch.labelView.getTop();
            editor.layout(editorX, editorY, editorX + editor.getMeasuredWidth(), editorY + editor.getMeasuredHeight());
            return;
        }

        editor.layout(0, 0, 0, 0);
    }

    @Override
    public final void onMeasure(int w, int h) {
        int swatchSpacing = UiUtils.dpToPx(this.getContext(), 2.0f);
        ArrayList items = this.state.items;
        int width = MeasureSpec.getSize(w) - this.getPaddingLeft() - this.getPaddingRight();
        int columns = Math.max(1, Math.max(0, width) / UiUtils.dpToPx(this.getContext(), 70.0f));
        // Splits the width less the gaps evenly; e.g. 500px, 3 columns and 4px gaps give (500 - 8)
        // / 3 = 164px.
        int itemWidth = Math.max(0, (width - (columns - 1) * swatchSpacing) / columns);
        Iterator i = items.iterator();
        int maxHeight = 0;

        // The first pass finds the tallest natural height; the second re-measures every item at
        // that exact height so all rows line up.
        while (i.hasNext()) {
            IconLabelView2 child = (IconLabelView2) i.next();
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }

        Iterator j = items.iterator();
        while (j.hasNext()) {
            IconLabelView2 child = (IconLabelView2) j.next();
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }

        // The editor is 2dp narrower on each side than an item, matching its 2dp left offset in
        // onLayout.
        this.state.renameEditor.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - UiUtils.dpToPx(this.getContext(), 2.0f) * 2), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Ceiling division: 7 items in 3 columns give 3 rows. The height adds up the rows, the
        // gaps between them and the padding, so no items leaves only the padding.
        int rows = (items.size() + columns - 1) / columns;
        int totalHeight = this.getPaddingTop() + (rows == 0 ? 0 : maxHeight * rows + swatchSpacing * (rows - 1)) + this.getPaddingBottom();
        // Width takes the spec size whatever its mode.
        this.setMeasuredDimension(MeasureSpec.getSize(w), totalHeight);
    }
}
