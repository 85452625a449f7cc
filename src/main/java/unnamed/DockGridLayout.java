/*
 * Grid page that rewrites each child's GridLayoutParams before the child is laid out. Each time a
 * child is added and before each layout pass, a dock-enabled page clamps child spans to the grid.
 * A page with a pageSpec also places each child by page and hides children that are off the
 * visible page. Added children also take the item scale, the alpha and the dock binding. A
 * BaseSpace parent is told when children are added, removed or cleared, and a pad drag collects
 * children through startDrag, addChild and endDrag while applyOffset and resetDrag move the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

public final class DockGridLayout extends AlignGridContainer implements PageContent {

    /**
     * Fixed at construction; it gates span clamping in onBeforeLayout and onViewAdded, and it
     * decides whether widgets are accepted.
     */
    public final boolean dockEnabled;
    /**
     * Together with dockEnabled it sets span orientation through isDockActive; a change takes
     * effect at the next layout pass or the next added child.
     */
    public boolean dockAtBottom;

    /**
     * Returned unchanged by getType.
     */
    public final int gridSize;
    /**
     * Scale given to each child as it is added; attached children keep their scale until
     * applyItemScale runs on them again.
     */
    public float itemScale = 1.0f;
    /** The dock's expand scale of its cells (FastScrollThumb 3), with the row count and alignment it came with. */
    public float cellScale = 1.0f;
    public int scaleRows;
    public int scaleAlign;
    /**
     * At 1.0, applyItemAlpha leaves children untouched; otherwise children outside the row range
     * that holds currentPage take this alpha.
     */
    public float itemAlpha = 1.0f;
    /**
     * Returned by isDragging and fixed for the page's lifetime.
     */
    public final boolean interactive;
    /**
     * Passed to DockView.bindDockItem for each added icon child; resetState sets it to -1.
     */
    public int bubbleMode;
    /**
     * When non-null, each IconLabelView that is added is bound to it.
     */
    public AnimationConfig dockItemSpec;

    /**
     * When non-null, every child's page position and visibility are derived again in
     * onBeforeLayout, onViewAdded and tryPlace; computeFreeColumns also reads it.
     */
    public ColorPalette pageSpec;
    /**
     * Compared against item rows in applyItemAlpha, together with columnCount.
     */
    public int currentPage;
    /**
     * Divisor that turns an item index into a row for applyItemAlpha; values below 1 count as 1.
     */
    public int columnCount = 1;

    public DockGridLayout(Context context, int gridMode, int gridSize, boolean interactive, boolean dockEnabled) {
        super(context);
        // gridMode becomes the helper's alignment type, which getAlignType reads back.
        gridHelper.setAlignType(gridMode);
        this.gridSize = gridSize;
        this.interactive = interactive;
        this.dockEnabled = dockEnabled;
    }

    /** Whether the pager holding this page is scrolling (a drag or a fling still running). */
    public boolean isScrolling() {
        ViewParent parent = getParent();
        return parent instanceof DockPager && ((DockPager) parent).isScrolling();
    }

    /** Whether the pager holding this page rests on a page (always, outside a pager). */
    public boolean isIdle() {
        ViewParent parent = getParent();
        return !(parent instanceof DockPager) || ((DockPager) parent).isScrollSettled();
    }

    /**
     * Returns true only when the scale actually changed. Params that are not GridLayoutParams,
     * that lack a columnSpec, or that already hold this scale are left alone, so repeated calls do
     * not request layouts that are not needed.
     */
    public static boolean applyItemScale(View view, float scale) {
        ViewGroup.LayoutParams baseParams = view.getLayoutParams();
        if (!(baseParams instanceof GridLayoutParams params)) {
            return false;
        }
        MetricsValues itemParams = params.columnSpec;
        if (itemParams == null || itemParams.scale == scale) {
            return false;
        }
        itemParams.scale = scale;
        // Clearing resolved and setting the params again makes the grid recompute this child's
        // geometry on the next layout.
        params.resolved = false;
        view.setLayoutParams(params);
        return true;
    }

    /** A child takes the current cell scale, as applyItemScale gives it the item scale. */
    public final void rescaleChild(View child) {
        applyItemScale(child, cellScale);
    }

    /**
     * Clamps a child's spans to the grid, touching only Deletable children that have metadata and
     * are one of the four listed view types. Spans round to at least 1. With the dock at the
     * bottom, spanH is the long span and spanV the short one; otherwise the two swap. The long
     * span is capped by gridCol and the short span by gridRow, each read as at least 1. Example:
     * spanH 3 and spanV 1 on a 4 by 1 grid give 3 and 1 at the bottom; on the side they give 1 and
     * 3, clamped to 1 and 1.
     */
    public static void applyGridSpan(int gridCol, int gridRow, View child, boolean dockAtBottom) {
        if (!(child instanceof Deletable d) || d.getMetaData() == null) return;
        if (!(child instanceof GridCellView)
                && !(child instanceof EditDeleteCornerView)
                && !(child instanceof WidgetStackView)
                && !(child instanceof WidgetRestorePlaceholder)) {
            return;
        }
        ViewGroup.LayoutParams baseParams = child.getLayoutParams();
        if (!(baseParams instanceof GridLayoutParams params)) return;
        if (params.columnSpec == null || params.rowSpec == null) return;

        int spanH = Math.max(1, Math.round(d.getMetaData().spanH));
        int spanV = Math.max(1, Math.round(d.getMetaData().spanV));
        int maxTall = Math.max(1, spanH);
        int maxShort = Math.max(1, spanV);
        int intendedLong = dockAtBottom ? maxTall : maxShort;
        int intendedShort = dockAtBottom ? maxShort : maxTall;
        int clampedLong = Math.min(Math.max(1, gridCol), intendedLong);
        int clampedShort = Math.min(Math.max(1, gridRow), intendedShort);
        int longSpan = clampedLong;
        int shortSpan = clampedShort;

        // The clamped spans are stored in the height fields of both specs.
        params.columnSpec.height = longSpan;
        params.rowSpec.height = shortSpan;
        params.resolved = false;
        child.setLayoutParams(params);
    }

    /**
     * Derives a child's start position (the width fields of columnSpec and rowSpec) and its
     * visibility from its metadata index. Without a spec, the index splits into column and row by
     * columnsPerPage, and the child is always visible. With several pages, the child shows only
     * while this page's metadata index is 0 or absent; its column is the page slot of index /
     * columnsPerPage, and its row is the index's cell column. With one page, only the row equal to
     * targetIndex shows, at column 0.
     */
    public final void applyPageLayout(View child, ColorPalette spec, int columnsPerPage) {
        if (!(child instanceof Deletable d) || d.getMetaData() == null) return;
        ViewGroup.LayoutParams baseParams = child.getLayoutParams();
        if (!(baseParams instanceof GridLayoutParams params)) return;
        if (params.columnSpec == null || params.rowSpec == null) return;

        int index = d.getMetaData().index;
        int oldPageIndex = getPageMeta() == null ? 0 : getPageMeta().index;

        boolean pageVisible;
        int start;
        int startY;
        if (spec == null) {
            start = GridMath.cellColumn(index, columnsPerPage);
            startY = Math.max(0, index) / Math.max(1, columnsPerPage);
            pageVisible = true;
        } else {
            int cpp = spec.columnsPerPage;
            int pageCount = spec.pageCount;
            if (pageCount > 1) {
                pageVisible = oldPageIndex == 0;
                if (pageCount <= 1) {
                    start = 0;
                } else {
                    int mapped = Math.max(0, index) / Math.max(1, cpp);
                    mapped = GridMath.pageSlot(mapped, pageCount);
                    // Right to left mirrors the slot: with pageCount 3, slot 0 gives start 2.
                    start = spec.leftToRight ? mapped : pageCount - 1 - mapped;
                }
                startY = GridMath.cellColumn(index, cpp);
            } else {
                int targetIndex = spec.targetIndex;
                int onTarget = Math.max(0, index) / Math.max(1, cpp);
                pageVisible = oldPageIndex == 0 && onTarget == targetIndex;
                start = 0;
                startY = GridMath.cellColumn(index, cpp);
            }
        }

        // Visibility and params are written only when they differ, because this runs before every
        // layout and setting params requests another layout.
        int newVisibility = pageVisible ? View.VISIBLE : View.GONE;
        if (child.getVisibility() != newVisibility) {
            child.setVisibility(newVisibility);
        }

        if (params.columnSpec.width != start || params.rowSpec.width != startY) {
            params.columnSpec.width = start;
            params.rowSpec.width = startY;
            params.resolved = false;
            child.setLayoutParams(params);
        }
    }

    public final boolean isDockActive() {
        return dockEnabled && dockAtBottom;
    }

    // Only dock-enabled pages span widget cells (applyGridSpan), so only they take widgets.
    public final boolean acceptsWidgets() {
        return dockEnabled;
    }

    // Marks the columns of the target row that no other item covers; null while paging.
    public final boolean[] computeFreeColumns(LauncherItemEntity excluded) {
        ColorPalette spec = this.pageSpec;
        if (spec != null) {
            int columns = spec.columnsPerPage;
            if (spec.pageCount <= 1) {
                boolean[] free = new boolean[columns];
                Arrays.fill(free, true);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof Deletable) {
                        LauncherItemEntity meta = ((Deletable) child).getMetaData();
                        if (meta != null && meta != excluded) {
                            int index = meta.index;
                            // Here spanH and spanV are truncated, while applyGridSpan rounds them.
                            int spanH = (int) meta.spanH;
                            int spanV = (int) meta.spanV;
                            int row = Math.max(0, index) / Math.max(1, columns);
                            int targetRow = spec.targetIndex;
                            if (targetRow >= row && targetRow < Math.max(1, spanV) + row) {
                                int startColumn = GridMath.cellColumn(index, columns);
                                for (int column = startColumn; column < Math.min(columns, Math.max(1, spanH) + startColumn); column++) {
                                    free[column] = false;
                                }
                            }
                        }
                    }
                }
                return free;
            }
        }
        return null;
    }

    public void setDockItemSpec(AnimationConfig spec) {
        this.dockItemSpec = spec;
    }

    public void setDockAtBottom(boolean dockAtBottom) {
        this.dockAtBottom = dockAtBottom;
    }

    public void setLocalTag(String tag) {}

    public final int getBubbleMode() {
        return bubbleMode;
    }

    public void setBubbleMode(int mode) {
        bubbleMode = mode;
    }

    @Override
    public final DropSession createGridHelper() {
        return new SelectionLayout(this);
    }

	@Override
    public final void refresh() {
        // Intentionally empty.
    }

    @Override
    public final View asView() {
        return this;
    }

    /** The page itself: the grid model's view and the page host's container. */
    @Override
    public final ViewGroup getView() {
        return this;
    }

    @Override
    public final boolean tryPlace(BaseActivity activity, Stack itemStack, int cellIdx, int itemCount, ProximityTarget props) {
        // After the base placement, each child's page position and visibility are recomputed from
        // its current metadata.
        boolean placed = super.tryPlace(activity, itemStack, cellIdx, itemCount, props);
        ColorPalette spec = this.pageSpec;
        if (spec != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                applyPageLayout(child, spec, spec.columnsPerPage);
            }
        }
        return placed;
    }

    @Override
    public final void clearStack(Stack stack) {
        // After the base clear, a BaseSpace parent is told that the items changed.
        super.clearStack(stack);
        ViewParent parent = getParent();
        if (parent instanceof BaseSpace) {
            ((BaseSpace) parent).onItemsChanged();
        }
    }

    // A dock page takes icons (widgets too when acceptsWidgets) and its room is the dock's; a home page takes any item.
    @Override
    public final int getAcceptedType() {
        return DropHandler.findDock(this) != null ? 1 : 0;
    }

    @Override
    public final boolean isCapacityManaged() {
        // Inside a dock the capacity is always managed; otherwise the base class decides.
        return DropHandler.findDock(this) != null || super.isCapacityManaged();
    }

    @Override
    public final int getType() {
        return gridSize;
    }

    @Override
    public final GridLayoutInterface getGridLayout() {
        return this;
    }

    @Override
    public final boolean isDragging() {
        return interactive;
    }

    /** The slot children added during a pad drag (MultiDelegate's TouchCallback), attached by endDrag. */
    public final ArrayList<View> dragChildren = new ArrayList<>();

    /** Moves the dock by a pad drag's offset. */
    public static void applyOffset(DockGridLayout dock, float deltaX, float deltaY) {
        // The offsets add to the current translation, so successive drag steps sum until resetDrag
        // sets them back to zero.
        dock.setTranslationX(dock.getTranslationX() + deltaX);
        dock.setTranslationY(dock.getTranslationY() + deltaY);
    }

    public final void startDrag() {
        // Drops children from an earlier drag that endDrag did not attach.
        dragChildren.clear();
    }

    public final void addChild(Object child) {
        // Objects that are not Views are ignored.
        if (child instanceof View) {
            dragChildren.add((View) child);
        }
    }

    /** Attaches the children added since startDrag (those not attached elsewhere) and lays out again. */
    public final void endDrag() {
        for (View child : dragChildren) {
            if (child.getParent() == null) {
                addView(child);
            }
        }
        dragChildren.clear();
        requestLayout();
    }

    /** Puts the dock back where it stood before the pad drag moved it. */
    public final void resetDrag() {
        setTranslationX(0f);
        setTranslationY(0f);
    }

    @Override
    public final void onBeforeLayout() {
        // Spans are clamped first, with isDockActive as the orientation, so a dock-enabled page
        // that is not at the bottom clamps as a side dock; page positions are set after.
        boolean dockActive = isDockActive();
        int gridCol = getGridCol();
        int gridRow = getGridRow();
        if (dockEnabled) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                applyGridSpan(gridCol, gridRow, child, dockActive);
            }
        }
        ColorPalette spec = this.pageSpec;
        if (spec != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                applyPageLayout(child, spec, spec.columnsPerPage);
            }
        }
    }

    /**
     * Returns the alignment that the constructor set from gridMode, unless the helper was changed
     * since.
     */
    public int getAlignType() {
        return gridHelper.getAlignType();
    }

    @Override
    public final void resetState() {
        // After the base reset, bubbleMode goes back to -1, and icons added later are bound with
        // that mode.
        super.resetState();
        bubbleMode = -1;
    }

    /**
     * Does nothing while itemAlpha is 1. Otherwise the item's rows run from index / columnCount
     * for spanV rows, and the child is fully opaque only when currentPage is one of those rows.
     * Example: columnCount 4, index 9 and spanV 1 give row 2; currentPage 2 keeps alpha 1, and
     * currentPage 0 applies itemAlpha.
     */
    public final void applyItemAlpha(View child) {
        float targetAlpha = 1.0f;
        if (itemAlpha != 1.0f && child instanceof Deletable) {
            Deletable d = (Deletable) child;
            if (d.getMetaData() != null) {
                LauncherItemEntity meta = d.getMetaData();
                int index = meta.index;
                int spanVInt = (int) meta.spanV;

                int safeCols = Math.max(1, columnCount);
                int row = Math.max(0, index) / safeCols;
                int endRow = row + Math.max(1, spanVInt);

                if (currentPage < row || currentPage >= endRow) {
                    targetAlpha = itemAlpha;
                }
                if (child.getAlpha() != targetAlpha) {
                    child.setAlpha(targetAlpha);
                }
            }
        }
    }

    @Override
    public final void onViewAdded(View child) {
        // A new child is prepared in the same order as a layout pass (spans, then page position).
        // It then takes scale, alpha and dock binding before the base class registers it, and a
        // BaseSpace parent is notified last.
        if (dockEnabled) {
            boolean dockActive = isDockActive();
            int gridCol = getGridCol();
            int gridRow = getGridRow();
            applyGridSpan(gridCol, gridRow, child, dockActive);
        }
        if (pageSpec != null) {
            applyPageLayout(child, pageSpec, pageSpec.columnsPerPage);
        }
        applyItemScale(child, itemScale);
        applyItemAlpha(child);
        if (dockItemSpec != null && child instanceof IconLabelView) {
            DockView.bindDockItem((IconLabelView) child, dockItemSpec, bubbleMode);
        }
        super.onViewAdded(child);
        ViewParent parent = getParent();
        if (parent instanceof BaseSpace) {
            ((BaseSpace) parent).onAfterLayout();
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        // A BaseSpace parent is notified after each removal, as it is after each addition.
        super.onViewRemoved(child);
        ViewParent parent = getParent();
        if (parent instanceof BaseSpace) {
            ((BaseSpace) parent).onAfterLayout();
        }
    }

}
