/*
 * Lays out its children as horizontally scrolling cells and keeps each child's position the same
 * in its metadata rank and its layout params. Adding or removing a child runs reindexChildren,
 * which writes fresh positions and sets one column per child. Through updateScrollRange it then
 * recomputes the scroll limit from itemCount and clamps the current scroll. startFling sets
 * scrollPending, which computeScroll uses to snap to a whole cell once the scroller stops.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

public final class GridScrollView extends ScrollableGridLayout {

    /**
     * When true, removing a child does not reindex the rest.
     */
    public boolean ignoreRemovals;

    /**
     * Child count at the last reindex, from which updateScrollRange sizes the content.
     */
    public int itemCount;

    /**
     * Set by startFling and cleared by cancelScroll, so a cancelled fling is not snapped.
     */
    public boolean scrollPending;

    @Override
    public final void cancelScroll() {
        this.scrollPending = false;
        super.cancelScroll();
    }

    @Override
    public final void startFling(int i, int i2) {
        super.startFling(i, i2);
        this.scrollPending = true;
        postInvalidateOnAnimation();
    }

    @Override
    public final boolean needsSnap() {
        // Example: cell width 100 and scrollX 250 leave 50, so a snap is needed.
        int cellWidth = gridMetrics.cellWidth;
        return cellWidth > 0 && getScrollX() % cellWidth != 0;
    }

    @Override
    public final void onContentWidthChanged(int contentWidth) {
        // updateScrollRange then sets limit 5 again from itemCount.
        setScrollLimit(5, isRtl() ? Math.min(getWidth() + contentWidth, 0) : Math.max(0, contentWidth - getWidth()));
        updateScrollRange();
    }

    // Sorts the children by their stored order and writes consecutive positions back to them.
    public final void reindexChildren(View view) {
        int i = 0;
        int childCount = getChildCount();
        ArrayList arrayList = new ArrayList(getChildCount());
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            View childAt = getChildAt(i2);
            LauncherItemEntity metaData;
            int order;
            // Sort key: the metadata rank if present, else the start anchor's rows, else the
            // child's index.
            if (childAt instanceof Deletable && (metaData = ((Deletable) childAt).getMetaData()) != null) {
                order = metaData.rank;
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int fallbackOrder = i2;
                if (layoutParams instanceof DualAnchorLayoutParams) {
                    GridCell gridCell = ((DualAnchorLayoutParams) layoutParams).startAnchor;
                    if (gridCell != null) {
                        fallbackOrder = gridCell.rows;
                    }
                }
                order = fallbackOrder;
            }
            // The last flag marks the just-added child; with null, no child is marked.
            arrayList.add(new PriorityItem(childAt, order, i2, childAt == view));
        }
        Collections.sort(arrayList, new SizeComparator(15));
        while (i < arrayList.size()) {
            View view2 = ((PriorityItem) arrayList.get(i)).view;
            if (view2 != null) {
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                if (layoutParams2 instanceof DualAnchorLayoutParams) {
                    DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) layoutParams2;
                    // A zero end anchor leaves onLayout no row offset to fold in.
                    dualAnchorLayoutParams.startAnchor.rows = i;
                    dualAnchorLayoutParams.endAnchor.rows = 0;
                    view2.setLayoutParams(dualAnchorLayoutParams);
                }
                if (view2 instanceof Deletable) {
                    Deletable launcherItem = (Deletable) view2;
                    LauncherItemEntity metaData2 = launcherItem.getMetaData();
                    // Only a changed rank is written and announced through onMetaDataChanged.
                    if (metaData2 != null && metaData2.rank != i) {
                        metaData2.rank = i;
                        launcherItem.onMetaDataChanged();
                    }
                }
            }
            i++;
        }
        this.itemCount = Math.max(0, childCount);
        updateScrollRange();
        requestLayout();
        // Never fewer than one column, even with no children.
        setColumnCount(Math.max(1, childCount));
        notifyLayoutChanged();
    }

    public final void updateScrollRange() {
        int contentWidth;
        int cellWidth = gridMetrics.cellWidth;
        // Example: paddings of 16 and 16, five cells of 100 and an end padding of 20 give 552; in
        // a 400-wide view the limit is 152, or -152 in RTL.
        if (cellWidth > 0 && this.itemCount > 0) {
            contentWidth = getPaddingLeft() + (this.itemCount * cellWidth) + gridMetrics.endPadding + getPaddingRight();
        } else {
            contentWidth = 0;
        }
        int max = Math.max(0, contentWidth - getWidth());
        setScrollLimit(5, isRtl() ? -max : max);
        int scrollX = getScrollX();
        // The smaller bound is the floor and the larger the ceiling, so a negative RTL limit works
        // too; scrollTo runs only on a change.
        int min = Math.min(this.scrollBounds.left, this.scrollBounds.right);
        int min2 = Math.min(scrollX, Math.max(this.scrollBounds.left, this.scrollBounds.right));
        int clamped = Math.max(min, min2);
        if (clamped == getScrollX()) {
            return;
        }
        scrollTo(clamped, getScrollY());
    }

    // Snaps to the nearest cell once a fling has finished.
    @Override // android.view.View
    public final void computeScroll() {
        super.computeScroll();
        // Cleared first so that the snap scroll does not itself trigger another snap.
        if (this.scrollPending && this.scroller.isFinished()) {
            this.scrollPending = false;
            int cellWidth = gridMetrics.cellWidth;
            if (cellWidth <= 0) {
                return;
            }
            // Skips snapping while either bound is still at its extreme value.
            if (this.scrollBounds.left != Integer.MIN_VALUE && this.scrollBounds.right != Integer.MAX_VALUE) {
                int scrollX = getScrollX();
                // Example: cell width 100 and scrollX 249 round to 200; clamping to bounds 0 and
                // 152 gives 152, so the scroller moves by -97 and returns Y to 0.
                int snapped = Math.round((float) scrollX / cellWidth) * cellWidth;
                int min = Math.min(this.scrollBounds.left, this.scrollBounds.right);
                int min2 = Math.min(snapped, Math.max(this.scrollBounds.left, this.scrollBounds.right));
                int max = Math.max(min, min2);
                if (max == scrollX) {
                    return;
                }
                this.scroller.startScroll(scrollX, getScrollY(), max - scrollX, -getScrollY());
                postInvalidateOnAnimation();
            }
        }
    }

    public GridScrollView(Context context) {
        super(context);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams layoutParams = getChildAt(i).getLayoutParams();
            if (layoutParams instanceof DualAnchorLayoutParams) {
                DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) layoutParams;
                if (dualAnchorLayoutParams.startAnchor != null && dualAnchorLayoutParams.endAnchor != null) {
                    // Folds a row offset into a flat index when the start lies in the first row: 4
                    // columns, start 2 and offset 3 give 14. Negative indexes become 0, and the
                    // end anchor is zeroed.
                    int max = Math.max(1, getGridCol());
                    int index = dualAnchorLayoutParams.startAnchor.rows;
                    int rowOffset = dualAnchorLayoutParams.endAnchor.rows;
                    if (rowOffset > 0 && index < max) {
                        index += Math.max(1, getGridCol()) * rowOffset;
                    }
                    int max2 = Math.max(0, index);
                    GridCell gridCell = dualAnchorLayoutParams.startAnchor;
                    if (gridCell.rows != max2 || dualAnchorLayoutParams.endAnchor.rows != 0) {
                        gridCell.rows = max2;
                        dualAnchorLayoutParams.endAnchor.rows = 0;
                    }
                }
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        // The width, and with it the scroll limit, may have changed during layout.
        updateScrollRange();
    }

    @Override // android.view.ViewGroup
    public final void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view instanceof BadgeIconView) {
            IconView badgeIconView = (BadgeIconView) view;
            badgeIconView.setDisplayMode(2);
            badgeIconView.labelStyle = new LabelStyle(ColumnGridView.ITEM_SCALE, 0.17f, true);
            badgeIconView.setHideLabelType(2);
            badgeIconView.applyModes(badgeIconView.primaryMode, badgeIconView.secondaryMode);
        }
        // Passing the view flags it as new in the sort.
        reindexChildren(view);
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        if (this.ignoreRemovals) {
            return;
        }
        reindexChildren(null);
    }
}
