/*
 * A scrollable grid that reports touch and scroll activity to its owning ViewController2. A
 * touch-down while the owner's windowReady and layoutReady are both set clears layoutReady and
 * scrollRestored. Each scroll change restarts a 160 ms refresh on the owner's placeholder view,
 * updates the header fade from the vertical offset, refreshes cells, and runs the owner's listener
 * if present.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class CategoryScrollView extends PreviewGrid {
    public final ViewController2 owner;

    public CategoryScrollView(ViewController2 owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewController2 owner = this.owner;
            if (owner.windowReady && owner.layoutReady) {
                owner.layoutReady = false;
                owner.scrollRestored = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ViewController2 owner = this.owner;

        PrivateSpaceFolderView categoryContainer = owner.placeholderView;
        if (categoryContainer != null) {
            // Restart the debounce timer with the scroll as trigger.
            categoryContainer.refreshReason = "categoryContainerScroll";
            categoryContainer.refreshPending = true;
            ViewVisibilityTask task = categoryContainer.lockRefreshRunnable;
            // Removing before re-posting leaves at most one pending run, so a burst of scrolls
            // refreshes once, 160 ms after the last.
            categoryContainer.removeCallbacks(task);
            categoryContainer.postDelayed(task, 160L);
        }

        owner.updateHeaderFade(t);
        owner.refreshCells();

        TaskRunner listener = owner.listener;
        if (listener != null) {
            listener.run();
        }
    }
}
