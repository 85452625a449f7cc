/*
 * Listens for global layout passes and does work chosen by an integer kind on a target object.
 * Only kind 3 does anything; every other kind is ignored. For kind 3 the target is a
 * MinimalWidgetPanel. After each layout the panel's cached base height is cleared. When the
 * panel's state checker reports state 0 active, the listener measures how far the prompt list's
 * first item has moved and scrolls the page content by that change. It then refreshes the panel's
 * dock offset, the grid's clip, and the panel's layout and prompt state.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;


public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onGlobalLayout() {
        switch (kind) {
            case 3:
                MinimalWidgetPanel panel = (MinimalWidgetPanel) target;
                // The cached base height is cleared on every layout pass, even when the early
                // return below is taken.
                panel.cachedBaseHeight = null;
                StateChecker sm = panel.stateChecker;
                if (sm == null || !sm.isActive(0)) return;
                TaggedHolder2 helper = panel.dragHelper;
                RecyclerView promptList = (RecyclerView) helper.primary;
                RecyclerView.LayoutManager lm = promptList.getLayoutManager();
                // Integer.MIN_VALUE means no measurement was made, either because there is no
                // layout manager or because item 0 is not laid out, so no scrolling happens.
                int firstTop = Integer.MIN_VALUE;
                if (lm != null) {
                    View firstChild = lm.findViewByPosition(0);
                    if (firstChild != null) {
                        // Measures the scroll offset of the list's top as padding minus the first
                        // item's top without its margin. For example, padding 16, decorated top
                        // -40 and margin 8 give 16 - (-48) = 64.
                        firstTop = promptList.getPaddingTop() - (lm.getDecoratedTop(firstChild)
                                - ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).topMargin);
                    }
                }
                // helper.size holds the last measured offset, so only the change is applied. Going
                // from 40 to 64 scrolls the content by 24 and then stores 64.
                if (firstTop != Integer.MIN_VALUE && firstTop != helper.size) {
                    CallbackAdapter callback = (CallbackAdapter) helper.secondary;
                    MinimalWidgetPage ha = (MinimalWidgetPage) callback.target;
                    ha.scrollContentBy(0, firstTop - helper.size);
                    helper.size = firstTop;
                }
                panel.updateDockOffset();
                MinimalWidgetPage gc = panel.gridController;
                int height = panel.getTotalHeight();
                FadingEdgeLayout grid = gc.grid;
                ThreadUtils.checkMainThread();
                Rect clip = grid.clipRect;
                // Clips the grid vertically from 0 to the panel's total height; the left and right
                // edges keep whatever clipRect already holds.
                clip.top = 0;
                clip.bottom = height;
                grid.setClipBounds(clip);
                grid.invalidate();
                panel.updateLayoutParams();
                panel.updatePromptState();
                return;
            default:
                break;
        }
    }

    }
