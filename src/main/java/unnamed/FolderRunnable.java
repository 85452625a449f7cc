package unnamed;

import android.view.View;

/**
 * FolderWindow's posted work: kind 0 scrolls the breadcrumb row to its end so the current folder's
 * crumb shows; kind 2 is the hover dwell of a drag - a folder card hovered long enough opens.
 */
public final class FolderRunnable implements Runnable {
    public final FolderWindow window;
    public final int kind;

    public FolderRunnable(FolderWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FolderWindow window = this.window;
        switch (this.kind) {
            case 0: {
                boolean rtl = window.breadcrumbScroll.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                window.breadcrumbScroll.fullScroll(rtl ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
                return;
            }
            case 2: {
                window.hoverPending = false;
                CardInfo2 hovered = window.hoveredItem;
                if (hovered == null || window.dismissed) {
                    return;
                }
                ItemInfo info = hovered.itemModel;
                // Only folders open on hover (item type 2, as setFolder lists them).
                if (info.itemType == 2) {
                    window.clearHover();
                    window.navigateInto(info.id);
                }
                return;
            }
            default:
                return;
        }
    }
}
