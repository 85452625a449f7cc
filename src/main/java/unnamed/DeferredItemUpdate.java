/*
 * A Runnable that applies an item change to a LauncherView later. Mode 0 calls applyItem with
 * false. Any other mode refreshes the item only if the view's pageViews still holds its id and the
 * item is ready.
 */
package unnamed;

import java.util.HashSet;

public final class DeferredItemUpdate implements Runnable
{
    public final int mode;
    public final LauncherView view;
    public final LauncherItemEntity item;

    @Override
    public final void run() {
        switch (this.mode) {

            case 0:
                this.view.applyItem(this.item, false);
                break;

            // Refreshes the item once, if it is still in the store and ready.
            default: {
                LauncherView owner = this.view;
                HashSet shown = owner.shownIds;
                if (owner.pageViews.containsKey(this.item.id)) {
                    LauncherItemEntity item = this.item;
                    if (item.ready) {
                        // Membership is read before the add, so recording the id does not hide the
                        // first run; refreshItem runs only that first time, while invalidate runs
                        // on every pass that finds the item present and ready.
                        boolean contains = shown.contains(item.id);
                        shown.add(this.item.id);
                        if (!contains) {
                            owner.refreshItem(this.item, 1);
                        }

                        owner.invalidate();
                    }
                }
                break;
            }
        }
    }

    public DeferredItemUpdate(final LauncherView view, final LauncherItemEntity item, final int mode)  {
        this.mode = mode;
        this.view = view;
        this.item = item;
    }
}
