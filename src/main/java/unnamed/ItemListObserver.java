/*
 * Handles a list delivered to onResults in one of two modes fixed at construction. Mode 0 counts
 * apps per user and posts the counts to the main thread. Any other mode sets each AppCategory's
 * order to its list position and saves the changed ones through the page's host. It then posts the
 * whole list to the main thread.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ItemListObserver implements ResultsCallback
{
    private final int mode;
    public final CategoryManagePage owner;

    @Override
    public final void onResults(List list)
    {
        switch (mode)
        {
            case 0:
                HashMap counts = ImageUtils.countAppsByUser(list);
                ThreadUtils.runOnMainThread(new BackgroundTask(24, this, counts));
                break;
            default:
                for (int i = 0; i < list.size(); ++i)
                {
                    AppCategory item = (AppCategory) list.get(i);
                    // Only items whose order differs from their index are updated. Example:
                    // moving the third item to the front changes indices 0..2.
                    if (item.order != i) {
                        item.order = i;
                        owner.host.update(item, null);
                    }
                }
                ThreadUtils.runOnMainThread(new BackgroundTask(25, this, list));
                break;
        }
    }

    public ItemListObserver(CategoryManagePage owner, int mode)
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }
}
