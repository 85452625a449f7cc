/*
 * Manages a launcher grid panel. init creates a FadingEdgeLayout with 4 columns and 8 rows, and
 * the other methods scroll, translate and set the fade edges of that grid.
 * updateChildrenVisibility keeps visible only the first child in the order ViewPositionComparator
 * gives, and hides every other child. setChildVisibility skips a view that is held by an active id
 * set. The static helpers compute a linear cell index and a span for a list of items. Call init
 * first: most instance methods use gridView without a null check, and only resetGridState skips a
 * null grid.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.ValueInvalidateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PanelView extends BaseLauncherTask implements VisibilityAware, ValueInvalidateListener {
    public FadingEdgeLayout gridView;
    public final DropdownLayout gridHost;
    /**
     * Holds 18dp converted to pixels, set in init, and used as the bottom fade length when
     * resetGridState gets true.
     */
    public int gridPaddingPx;
    public boolean scrollingEnabled;
    public int columnCount = 1;
    public boolean autoCenter = true;

    public PanelView(WindowHost activityContext, DropdownLayout panelHost) {
        super(activityContext, 0);
        this.gridHost = panelHost;
    }

    /**
     * Returns 0 for a null list, an empty list or a list of only nulls. i is raised to at least 1.
     * The first item after sorting gives the span: its span plus the row of its linear cell index
     * (column, as GridContainerView fills it). Example: span 3 at cell 18 with i 4 gives 3 + 4 = 7.
     */
    public static int computeSpan(int i, List items) {
        int maxSpanUnits;
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // A limit below 1 becomes 1, so the later division by maxLimit can never divide by zero.
        int maxLimit = Math.max(1, i);
        ArrayList arrayList = new ArrayList(items.size());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            LauncherItemEntity itemInfo = (LauncherItemEntity) it.next();
            if (itemInfo != null) {
                arrayList.add(itemInfo);
            }
        }
        if (arrayList.isEmpty()) {
            return 0;
        }
        Collections.sort(arrayList, new CellSizeComparator(maxLimit, 2));
        LauncherItemEntity maxSpanUnitsItem = (LauncherItemEntity) arrayList.get(0);
        // A fractional span rounds up and anything under 1 counts as 1; for example, a span of 2.3
        // gives 3.
        maxSpanUnits = Math.max(1, (int) Math.ceil(maxSpanUnitsItem.span));
        return maxSpanUnits + (computeCellSize(maxSpanUnitsItem, maxLimit) / maxLimit);
    }

    /**
     * A linear cell index (column) of 0 or more wins outright. Otherwise it is row * i + cellX,
     * negative parts counting as 0. Example: row 3 of 48 columns, cellX 8 gives 152.
     */
    public static int computeCellSize(LauncherItemEntity itemInfo, int i) {
        int fixedSize = itemInfo.column;
        if (fixedSize >= 0) {
            return fixedSize;
        }
        int sizeOfUnits = Math.max(0, itemInfo.row) * i;
        // The added part is cellH truncated to an int, with negative values counting as 0. For
        // example, row 2 with i 4 and cellH 3.7 gives 8 + 3 = 11.
        int extraPx = Math.max(0, ((int) itemInfo.cellH));
        return sizeOfUnits + extraPx;
    }

    @Override
    public final void init() {
        FadingEdgeLayout preparedView = new FadingEdgeLayout((Context) this.contextHolder);
        this.gridView = preparedView;
        preparedView.onInitialize();
        this.gridView.setColumnCount(4);
        this.gridView.setRowCount(8);
        this.gridView.setOnValueInvalidateListener(this);
        this.gridPaddingPx = DisplayUtils.dpToPxInt(18.0f);
        // Passing false starts the grid with all four fade lengths at 0.
        resetGridState(false);
        // The cast requires the context holder to be a BaseLauncherActivity, and both sides get
        // the page's horizontal inset.
        int gridPadding = ((BaseLauncherActivity) ((WindowHost) this.contextHolder)).pageMetrics.getHorizontalInset();
        this.gridView.setPadding(gridPadding, 0, gridPadding, 0);
    }

    @Override
    public final void setVisible(boolean z) {
        this.gridView.setVisible(z);
    }

    public final void setChildVisibility(View view, int i) {
        WindowHost contextManager = (WindowHost) this.contextHolder;
        if (contextManager != null) {
            // The gesture's id set is the one the activity's model holds.
            IdSetHolder idSetContainer = ((BaseLauncherActivity) contextManager).getLauncherModel().idSets;
            // The view is left unchanged only when it is not VISIBLE and an active, non-empty id
            // set holds a SavableView wrapping this exact view. In every other case, including a
            // null context holder, the new visibility is applied.
            if (!(idSetContainer == null || !idSetContainer.isActive() || view.getVisibility() == View.VISIBLE || idSetContainer.items == null || idSetContainer.items.isEmpty())) {
                Iterator it = idSetContainer.items.iterator();
                while (it.hasNext()) {
                    SavableView savableView = (SavableView) it.next();
                    if (savableView != null && savableView.getView() == view) {
                        return;
                    }
                }
            }
        }
        view.setVisibility(i);
    }

    public final void updateChildrenVisibility() {
        this.autoCenter = true;
        int gridViewCol = gridView.getChildCount();
        List positionList;
        if (gridViewCol == 0) {
            positionList = Collections.EMPTY_LIST;
        } else {
            ArrayList validEntries = new ArrayList(gridViewCol);
            for (int i = 0; i < gridViewCol; i++) {
                View child = gridView.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Children without DualAnchorLayoutParams get no position, so they are always
                // hidden below.
                if (lp instanceof DualAnchorLayoutParams) {
                    DualAnchorLayoutParams dualLp = (DualAnchorLayoutParams) lp;
                    // The linear position is the end anchor rows times the grid column count plus
                    // the start anchor rows. For example, end rows 2 with 4 columns and start rows
                    // 1 gives 9.
                    int col = dualLp.endAnchor.rows * gridView.getGridCol() + dualLp.startAnchor.rows;
                    int rowCol = dualLp.endAnchor.rows;
                    int spanLength = Math.max(1, (int) Math.ceil(dualLp.endAnchor.columns));
                    validEntries.add(new ViewPosition(child, col));
                }
            }
            if (validEntries.isEmpty()) {
                positionList = Collections.EMPTY_LIST;
            } else {
                Collections.sort(validEntries, new ViewPositionComparator(0));
                ArrayList topEntries = new ArrayList(1);
                // Only the first entry after sorting is kept, so at most one child stays visible.
                for (int j = 0; j < 1; j++) {
                    topEntries.add(((ViewPosition) validEntries.get(j)).view);
                }
                positionList = topEntries;
            }
        }
        int gridViewCount = gridView.getChildCount();
        for (int i = 0; i < gridViewCount; i++) {
            View child = gridView.getChildAt(i);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden children keep their layout
            // space.
            int visibility = positionList.contains(child) ? 0 : 4;
            setChildVisibility(child, visibility);
        }
    }

    public final void scrollGridBy(int dx, int dy) {
        gridView.scrollBy(dx, dy);
        FadingEdgeLayout fadingView = gridView;
        fadingView.getClass();
        EventBus.assertMainThread();
        // The clip rectangle is moved by the opposite of the scroll delta; for example, scrolling
        // by (0, 50) shifts it by (0, -50).
        fadingView.clipRect.offset(-dx, -dy);
        fadingView.setClipBounds(fadingView.clipRect);
        fadingView.invalidate();
    }

    public final void resetGridState(boolean z) {
        FadingEdgeLayout view = gridView;
        if (view != null) {
            // The bottom fade length is gridPaddingPx when z is true and 0 otherwise. Top, left
            // and right are always reset to 0.
            int i = z ? gridPaddingPx : 0;
            view.fadeEnabled = null;
            if (view.topFadeLength != 0) {
                view.topFadeLength = 0;
                // Dirty bits mark which edge changed: 1 is top, 2 bottom, 4 left and 8 right.
                // invalidate runs if any bit is set, including bits left over from earlier calls,
                // because they are not cleared here.
                view.dirtyFlags |= 1;
            }
            if (view.leftFadeLength != 0) {
                view.leftFadeLength = 0;
                view.dirtyFlags |= 4;
            }
            if (view.bottomFadeLength != i) {
                view.bottomFadeLength = i;
                view.dirtyFlags |= 2;
            }
            if (view.rightFadeLength != 0) {
                view.rightFadeLength = 0;
                view.dirtyFlags |= 8;
            }
            if (view.dirtyFlags != 0) {
                view.invalidate();
            }
        }
    }

    public final void animateScrollTo(int i) {
        // Animates the grid's vertical scroll from where it is now to i over 450 ms, and each
        // animated value goes to a PanelUpdateListener tied to this panel.
        ValueAnimator animator = ValueAnimator.ofInt(gridView.getScrollY(), i);
        animator.setDuration(450L);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(1.5f));
        animator.addUpdateListener(new PanelUpdateListener(19, this));
        animator.start();
    }

    public final void translateContent(float f, boolean z) {
        FadingEdgeLayout view = gridView;
        // z chooses between a 450 ms animated move, using the same interpolator as
        // animateScrollTo, and an immediate jump.
        if (z) {
            view.animate().translationY(f).setDuration(450L).setInterpolator(InterpolatorCache.getPathInterpolator(1.5f)).start();
        } else {
            view.setTranslationY(f);
        }
    }
}
