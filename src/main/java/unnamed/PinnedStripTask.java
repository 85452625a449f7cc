package unnamed;

import android.widget.HorizontalScrollView;

/**
 * Delayed work of the pinned-apps strip: kind 1 fires the long press on the pressed item (its
 * popup, with haptic feedback); kind 0, posted shortly after the finger lifts, lines the scroll up
 * on the nearest item boundary.
 */
public final class PinnedStripTask implements Runnable {
    public final PinnedAppsStripView dock;
    /** The same two steps for the minimal panel's strip (dock is null then). */
    public final PinnedAppsSnapshotView snapshot;
    public final int kind;

    public PinnedStripTask(PinnedAppsStripView dock, int kind) {
        this.dock = dock;
        this.snapshot = null;
        this.kind = kind;
    }

    public PinnedStripTask(PinnedAppsSnapshotView snapshot, int kind) {
        this.dock = null;
        this.snapshot = snapshot;
        this.kind = kind;
    }

    @Override
    public void run() {
        PinnedAppsStripView dock = this.dock;
        if (dock == null) {
            if (kind == 1) {
                snapshot.longPressRunnable = null;
                if (snapshot.pressedItem != null) {
                    PinnedAppsSnapshotView.showItemMenu(snapshot, snapshot.pressedItem, true);
                }
            } else {
                snapToItem((HorizontalScrollView) snapshot.stripHolder.second, snapshot.itemWidth);
            }
            return;
        }
        switch (this.kind) {
            case 1: {
                dock.longPressRunnable = null;
                AppInfo item = dock.pressedItem;
                if (item != null) {
                    PinnedAppsStripView.showItemPopup(dock, item, true);
                }
                return;
            }
            default: {
                snapToItem((HorizontalScrollView) dock.stripViews.secondary, dock.itemWidth);
                return;
            }
        }
    }

    public static void snapToItem(HorizontalScrollView scroller, int itemWidth) {
        if (itemWidth <= 0) {
            return;
        }
        int scrollX = scroller.getScrollX();
        int target = Math.round(scrollX / (float) itemWidth) * itemWidth;
        if (target != scrollX) {
            scroller.smoothScrollTo(target, 0);
        }
    }
}
