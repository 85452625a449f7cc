package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the launcher's lists, one kind per owner:
 * 2 app list side bar, 5 FastScroller2 thumbs, 7 minimal widget panel clip, 8 app drawer header
 * and scrollbar, 12 widget preview dots, 1 terminal window list (scrolling up stops it following
 * the output), 9 minimal search results (a drag puts the keyboard away). Kind 6 (filterable list results) has no scroll reaction yet.
 */
public final class RecyclerListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 9: {
                MinimalSearchView searchField = ((SearchResultsFragment2) this.target).searchField;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchField != null && searchField.searchInput != null) {
                    UiUtils.hideKeyboard(searchField.searchInput);
                }
                return;
            }
            case 12: {
                // Once the pager settles, the dots follow the page it snapped to (not in compact
                // mode, where the selection is shown on the item itself).
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                WidgetSourcePanel panel = (WidgetSourcePanel) this.target;
                if (panel.compact || panel.indicator == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                View snapView = panel.snapHelper != null ? panel.snapHelper.findSnapView(layoutManager) : null;
                int position = snapView != null ? layoutManager.getPosition(snapView) : firstVisiblePosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    panel.indicator.onIndexChanged(position);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 1: {
                if (dy < 0) {
                    ((TerminalPanel) this.target).stickToBottom = false;
                }
                return;
            }
            case 2: {
                AppListView view = (AppListView) this.target;
                if (view.sideBar != null) {
                    int position = firstVisiblePosition(recyclerView);
                    if (position != RecyclerView.NO_POSITION) {
                        view.sideBar.updateOffset(position);
                    }
                }
                return;
            }
            case 5: {
                ((FastScroller2) this.target).updateScrollPosition(
                        recyclerView.computeHorizontalScrollOffset(),
                        recyclerView.computeVerticalScrollOffset());
                return;
            }
            case 7: {
                // The visible clip of the widget grid follows the list.
                ((MinimalWidgetPanel) this.target).updateClipBounds();
                return;
            }
            case 8: {
                AppDrawerView drawer = (AppDrawerView) this.target;
                drawer.updateHeader();
                if (dy != 0) {
                    drawer.showScrollbar();
                }
                return;
            }
            default:
                return;
        }
    }

    /** The adapter position of the first child that is at least partly visible, or NO_POSITION. */
    public static int firstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        int best = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() <= 0 || child.getTop() >= recyclerView.getHeight()) {
                continue;
            }
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && (best == RecyclerView.NO_POSITION || position < best)) {
                best = position;
            }
        }
        return best;
    }
}
