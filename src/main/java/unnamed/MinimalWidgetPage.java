/*
 * Builds and drives one grid page of the minimal widget panel. initialize creates the
 * FadingEdgeLayout, sizes it to 4 columns and 8 rows, pads it from the page metrics and clears its
 * fades; every other grid method assumes that has already run. Pinned items go through
 * handleOverflow, which asks the card adapter to place them and then either rebuilds child
 * visibility from grid order or shows every child. All visibility changes pass through
 * setChildVisibility, which leaves alone a hidden view that the current drag holds. Scrolling
 * moves the grid's clip rect along with its content, and both animations run for 450 ms with the
 * same interpolator.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.ValueInvalidateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Page that hosts one widget grid (a FadingEdgeLayout) for the minimal widget panel. needsReset
 * says whether child visibility must be recomputed from grid order on the next successful pin.
 */
public final class MinimalWidgetPage extends SingleThreadedExecutorBase implements ValueInvalidateListener, BooleanCallback2 {
    public final MinimalWidgetPanel host;
    /**
     * Set to 18 dp in initialize; resetLayout(true) uses it as the bottom fade length.
     */
    public int pageGap;
    public FadingEdgeLayout grid;
    public boolean dirty;
    public boolean needsReset;
    public int columnSpan;

    /**
     * Drops null entries, sorts the rest with WidgetGroupSpec(col, 2) and measures only the first
     * entry after sorting: its computeSpan divided by the column count, plus its padding rounded
     * up to at least one row. Example: columns 4, and a first entry with fixedSize -1, span 2,
     * offset 1 and padding 1.2, gives span 2*4+1=9, then 9/4=2, plus 2 rows, which is 4. A null
     * list, an empty list or a list of only nulls gives 0. A column count below 1 is treated as 1.
     */
    public static int measureHeight(int columns, List list) {
        if (list != null && !list.isEmpty()) {
            int col = Math.max(1, columns);
            ArrayList<LauncherItemEntity> mData = new ArrayList<>(list.size());
            for (LauncherItemEntity mD : (List<LauncherItemEntity>) list) {
                if (mD != null) {
                    mData.add(mD);
                }
            }
            if (!mData.isEmpty()) {
                final WidgetGroupSpec spec = new WidgetGroupSpec(col, 2);
                Collections.sort(mData, spec);
                LauncherItemEntity first = mData.get(0);
                int rows = (int) Math.ceil(first.padding);
                rows = Math.max(1, rows);
                return computeSpan(first, col) / col + rows;
            }
        }
        return 0;
    }

    /**
     * A fixedSize of zero or more is returned as is. Otherwise the result is span times spanSize
     * plus offset, with negative span or offset clamped to 0. Example: fixedSize -1, span 3,
     * offset 2 and spanSize 4 give 3*4+2=14.
     */
    public static int computeSpan(LauncherItemEntity metadata, int spanSize) {
        int fixedSize = metadata.fixedSize;
        if (fixedSize >= 0) {
            return fixedSize;
        } else {
            int span = Math.max(0, metadata.span) * spanSize;
            int offset = Math.max(0, metadata.offset);
            return span + offset;
        }
    }

    /**
     * Because needsReset starts true, the first handleOverflow that places an item runs
     * updateChildVisibility rather than showing every child.
     */
    public MinimalWidgetPage(final ComponentContext context2, final MinimalWidgetPanel host) {
        super(0, context2);
        this.columnSpan = 1;
        this.needsReset = true;
        this.host = host;
    }

    /**
     * Follows context, then launcherHost.touchController, then touchState, then dragController,
     * and skips the drag check at the first null link. While a drag has dragged views, a view that
     * is not VISIBLE and belongs to an item in the drag's viewStack keeps its current visibility.
     * In every other case vis is applied.
     */
    public final void setChildVisibility(View view, int vis) {
        ComponentContext context = (ComponentContext) this.context;
        if (context != null) {
            LauncherTouchController controller = ((BaseLauncherActivity)context).launcherHost.touchController;
            if (controller != null) {
                PlayerScope touchState = controller.touchState;
                if (touchState != null) {
                    DragController2 dragController = (DragController2) touchState.dragController;
                    if (dragController != null && dragController.hasDraggedViews() && view.getVisibility() != View.VISIBLE) {
                        final AbstractCollection<DrawerItem> stack = dragController.viewStack;
                        if (stack != null && !stack.isEmpty()) {
                            final Iterator<DrawerItem> iter = stack.iterator();
                            while (iter.hasNext()) {
                                final DrawerItem item = iter.next();
                                if (item != null && item.getView() == view) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        view.setVisibility(vis);
    }

    /**
     * Sets needsReset, then scores each child that has GridLayoutParams as columnSpec.width plus
     * gridCol times rowSpec.width. Example: with gridCol 4, a child with rowSpec.width 1 and
     * columnSpec.width 2 scores 2+4*1=6. The scored children are sorted with
     * ChildPositionComparator(0).
     */
    public final void updateChildVisibility() {
        this.needsReset = true;
        final int count = this.grid.getChildCount();
        List<View> list;
        if (count == 0) {
            list = Collections.emptyList();
        } else {
            ArrayList<ChildPosition> list2 = new ArrayList<ChildPosition>(count);
            for (int i = 0; i < count; ++i) {
                final View child = this.grid.getChildAt(i);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof GridLayoutParams) {
                    final GridLayoutParams gridLayoutParams = (GridLayoutParams)layoutParams;
                    final int row = gridLayoutParams.rowSpec.width;
                    final int gridCol = this.grid.getGridCol();
                    final int score = gridLayoutParams.columnSpec.width + gridCol * row;
                    final int rowStart = gridLayoutParams.rowSpec.width;
                    final int n = Math.max(1, (int)Math.ceil(gridLayoutParams.rowSpec.height));
                    list2.add(new ChildPosition(child, score));
                }
            }
            // When no child has GridLayoutParams, the list stays empty and the loop below makes
            // every child INVISIBLE.
            if (list2.isEmpty()) {
                list = Collections.emptyList();
            } else {
                Collections.sort(list2, new ChildPositionComparator(0));
                // Only the first child in grid order stays visible
                ArrayList<View> firstOnly = new ArrayList<View>(1);
                firstOnly.add(list2.get(0).view);
                list = firstOnly;
            }
        }
        // Every current child gets a visibility: VISIBLE only if it is in the list, otherwise
        // INVISIBLE. Each change still goes through setChildVisibility, so a hidden view held by a
        // drag is not changed.
        for (int j = 0; j < this.grid.getChildCount(); ++j) {
            final View child2 = this.grid.getChildAt(j);
            final boolean contains = list.contains(child2);
            this.setChildVisibility(child2, contains ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Dereferences the context, launcherCallbacks, controller and touchState chain without null
     * checks, so all of them must be set. Leftover items are the ones dropAtEnd could not place.
     * Detached leftovers with itemType 20000 are removed again (FutureUtil.removeItem), and the
     * toast shows once per call however many items are left over.
     */
    public final boolean handleOverflow(final ArrayList pinItems) { // onAddPinItems
        ComponentContext context = (ComponentContext) this.context;
        final CardAdapter cardAdapter =
                (CardAdapter) ((BaseLauncherActivity)context).launcherHost.touchController.touchState.cardAdapter;
        final List leftover =
                cardAdapter.dropAtEnd(this.grid, pinItems);
        if (leftover != null && !leftover.isEmpty()) {
            for (final Deletable removedButtonInfo : (List<Deletable>) leftover) {
                if (removedButtonInfo != null && removedButtonInfo.getView().getParent() == null) {
                    final LauncherItemEntity info = removedButtonInfo.getMetaData();
                    if (info == null || info.itemType != 20000) {
                        continue;
                    }
                    FutureUtil.removeItem(context, info, "MinimalWidgetPageImpl.onAddPinItems overflow");
                }
            }
            ToastUtil.show(R.string.app_drawer_add_to_home_no_space);
        }
        // True when at least one item was placed, meaning more items came in than were left over.
        // Example: 3 pinned with 1 left over gives true; 2 pinned with 2 left over gives false; an
        // empty list gives false.
        boolean overflow =
                        !pinItems.isEmpty()
                        && pinItems.size() > (leftover == null ? 0 : leftover.size());
        if (overflow) {
            // With needsReset set, visibility is rebuilt from grid order; otherwise every child is
            // made VISIBLE.
            if (this.needsReset) {
                this.updateChildVisibility();
            } else {
                this.needsReset = false;
                final int childCount = this.grid.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    this.setChildVisibility(this.grid.getChildAt(i), View.VISIBLE);
                }
            }
        }
        return overflow;
    }

    @Override
    public final void onResult(boolean value) {
        // Forwards the boolean result unchanged to the grid.
        this.grid.onResult(value);
    }

    /**
     * Must run on the main thread, which assertMainThread checks before the clip is touched. Only
     * the vertical part shifts the clip rect: top and bottom both move by -dy, so dy 20 moves the
     * clip 20 px up, while dx scrolls the content only. clipRect is changed in place and then
     * handed back through setClipBounds.
     */
    public final void scrollContentBy(int dx, int dy) {
        this.grid.scrollBy(dx, dy);
        final FadingEdgeLayout grid = this.grid;
        grid.getClass();
        ThreadUtils.assertMainThread();
        final Rect clipBounds = grid.clipRect;
        clipBounds.top += -dy;
        clipBounds.bottom += -dy;
        grid.setClipBounds(clipBounds);
        grid.invalidate();
    }

    /**
     * Clears the grid's edge fades except the bottom one, which becomes pageGap when withGap is set
     * (as PanelView.resetGridState does). The grid is invalidated whenever dirtyFlags is nonzero,
     * including bits set before this call. Does nothing until initialize has created the grid.
     */
    public final void resetLayout(final boolean withGap) {
        final FadingEdgeLayout grid = this.grid;
        if (grid != null) {
            final int top = withGap ? this.pageGap : 0;
            grid.fadeEnabled = null;
            // Each changed fade sets its own bit in dirtyFlags (1 top, 2 bottom, 4 left, 8 right);
            // the gap, when asked for, is the bottom fade.
            if (grid.topFadeLength != 0) {
                grid.topFadeLength = 0;
                grid.dirtyFlags |= 1;
            }
            if (grid.leftFadeLength != 0) {
                grid.leftFadeLength = 0;
                grid.dirtyFlags |= 4;
            }
            if (grid.bottomFadeLength != top) {
                grid.bottomFadeLength = top;
                grid.dirtyFlags |= 2;
            }
            if (grid.rightFadeLength != 0) {
                grid.rightFadeLength = 0;
                grid.dirtyFlags |= 8;
            }
            if (grid.dirtyFlags != 0) {
                grid.invalidate();
            }
        }
    }

    /**
     * Animates from the grid's current scrollY to y over 450 ms with InterpolatorFactory's 1.5
     * interpolator; each frame goes to an AnimUpdateListener built with kind 23 and this page. The
     * grid must already exist.
     */
    public final void smoothScrollTo(int y) {
        final ValueAnimator animator = ValueAnimator.ofInt(new int[] { this.grid.getScrollY(), y });
        animator.setDuration(450L);
        animator.setInterpolator(InterpolatorFactory.getInterpolator(1.5f));
        animator.addUpdateListener(new AnimUpdateListener(23, this));
        animator.start();
    }

    /**
     * With b set, translationY is animated over 450 ms using the same interpolator as
     * smoothScrollTo; otherwise the grid jumps to translationY at once.
     */
    public final void moveTo(final float translationY, final boolean b) {
        final View view = this.grid;
        if (b) {
            view.animate().translationY(translationY).setDuration(450L).setInterpolator(InterpolatorFactory.getInterpolator(1.5f)).start();
        } else {
            view.setTranslationY(translationY);
        }
    }

    /**
     * Creates the grid, so it must run before any other method that touches grid. pageGap is set
     * before resetLayout(false), which zeroes every fade. The grid gets the page metrics'
     * horizontal inset as left and right padding and no vertical padding, and the context must be
     * a BaseActivity.
     */
    @Override
    public final void initialize() {
        (this.grid = new FadingEdgeLayout((Context)this.androidContext)).onInitialize();
        this.grid.setColumnCount(4);
        this.grid.setRowCount(8);
        this.grid.setOnValueInvalidateListener(this);
        this.pageGap = AppUtils5.dipToPx(18.0f);
        this.resetLayout(false);
        final PageMetrics searchBar = ((BaseActivity) (ComponentContext) this.context).pageMetrics;
        final int horizontalPadding = searchBar.getHorizontalInset();
        this.grid.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }
}
