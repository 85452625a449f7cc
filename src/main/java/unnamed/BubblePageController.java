package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the pages of a paged home view lazily: each page view waits in bubbleEntries until a
 * DelayedTask load run binds it (kind 1: the current page and its neighbours; kind 0: the first
 * waiting page). A run is stamped with pendingCount and activePosition, so a run that a newer one
 * replaced, or that outlives release, does nothing.
 */
public final class BubblePageController {
    public final HashMap<BubbleView, BubbleEntry> bubbleEntries = new HashMap<>();
    public PageContainer pageView;
    public int pendingCount;
    public int activePosition;
    public boolean released;
    public boolean postPending;

    /** Drops the waiting pages whose view has left the page view. */
    public final void syncPages() {
        bubbleEntries.keySet().removeIf(view -> view.getParent() != pageView);
    }

    /** The position in the page view of the waiting page of item, or null. */
    public final Integer getPageIndex(LauncherItemEntity item) {
        for (Map.Entry<BubbleView, BubbleEntry> entry : bubbleEntries.entrySet()) {
            if (entry.getValue().item == item) {
                int index = pageView.indexOfChild(entry.getKey());
                return index >= 0 ? index : null;
            }
        }
        return null;
    }

    public final BubbleView getPageView(int index) {
        View child = index >= 0 && index < pageView.getChildCount() ? pageView.getChildAt(index) : null;
        return child instanceof BubbleView ? (BubbleView) child : null;
    }

    /** Binds the waiting page of item with info; it waits no longer. */
    public final void addPage(int position, LauncherItemEntity item, LauncherItemEntity info) {
        for (Map.Entry<BubbleView, BubbleEntry> entry : bubbleEntries.entrySet()) {
            if (entry.getValue().item == item) {
                BubbleView view = entry.getKey();
                bubbleEntries.remove(view);
                pageView.bindPage(view, info);
                return;
            }
        }
    }

    /** Binds the page at index if it still waits. */
    public final void ensurePageLoaded(int index, int position) {
        BubbleView view = getPageView(index);
        BubbleEntry entry = view == null ? null : bubbleEntries.get(view);
        if (entry != null) {
            addPage(position, entry.item, entry.info);
        }
    }

    /** Ends the load run at position: runs stamped before it are dropped. */
    public final void finishLoad(int position) {
        if (position == activePosition) {
            pendingCount++;
        }
    }
}
