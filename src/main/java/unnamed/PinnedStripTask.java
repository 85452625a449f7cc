package unnamed;

import android.widget.HorizontalScrollView;

/**
 * Delayed work of the pinned-apps strip: kind 1 fires the long press on the pressed item (its
 * popup, with haptic feedback); kind 0, posted shortly after the finger lifts, lines the scroll up
 * on the nearest item boundary.
 */
public final class PinnedStripTask implements Runnable {
    public final PinnedAppsStripView dock;
    public final int kind;

    public PinnedStripTask(PinnedAppsStripView dock, int kind) {
        this.dock = dock;
        this.kind = kind;
    }

    @Override
    public void run() {
        PinnedAppsStripView dock = this.dock;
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
                HorizontalScrollView scroller = (HorizontalScrollView) dock.stripViews.secondary;
                int itemWidth = dock.itemWidth;
                if (itemWidth <= 0) {
                    return;
                }
                int scrollX = scroller.getScrollX();
                int target = Math.round(scrollX / (float) itemWidth) * itemWidth;
                if (target != scrollX) {
                    scroller.smoothScrollTo(target, 0);
                }
                return;
            }
        }
    }
}
