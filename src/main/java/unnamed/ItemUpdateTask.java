/*
 * Runs one UI step for one launcher item on a PageManagementView, chosen by mode. Mode 0 hides the
 * item's page. Any other mode records an enabled widget item's id in the view's privatePageIds and
 * redraws.
 */
package unnamed;

import java.util.HashSet;

public final class ItemUpdateTask implements Runnable {
    public final int mode;
    public final PageManagementView view;
    public final LauncherItemEntity item;

    public ItemUpdateTask(PageManagementView view, LauncherItemEntity item, int mode) {
        this.mode = mode;
        this.view = view;
        this.item = item;
    }

    /** Runs this task's step when info is its item (same id); other items are left alone. */
    public final void update(ItemInfo info) {
        if (info != null && info.id == item.id) {
            run();
        }
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LauncherItemEntity item = this.item;
        PageManagementView view = this.view;
        switch (mode) {
            case 0:
                view.setPageVisibility(item, false);
                return;
            default:
                HashSet ids = view.privatePageIds;
                if (view.getPageManager().isWidgetItem(item) && item.enabled) {
                    // contains is read before add so the focus animation runs only the first time;
                    // e.g. id 7 absent starts it, and a second run for 7 only invalidates.
                    boolean isUpdate = ids.contains(item.id);
                    ids.add(item.id);
                    if (!isUpdate) {
                        view.startPageFocusAnimation(item, 1);
                    }

                    view.invalidate();
                    return;
                }
        }
    }
}
