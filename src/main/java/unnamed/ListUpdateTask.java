package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted to the main thread by AnimationRunnable with a copy of a loaded list. Kind 24 hands the
 * locked app labels to the owner's LockedAppsPage and refreshes its list and summary. Kind 21 comes from
 * AnimationRunnable kind 2, which nothing builds. Kinds 1 and 2 come from TaggedWrapper2's list load
 * and hand the list to its ListLoadCallback.
 */
public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final AnimationRunnable owner;
    public final List list;
    /** Kinds 1 and 2 (TaggedWrapper2's list load): the callback that takes the list. */
    public final ListLoadCallback callback;

    public ListUpdateTask(int kind, AnimationRunnable owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.callback = null;
    }

    public ListUpdateTask(int kind, ListLoadCallback callback, List list) {
        this.kind = kind;
        this.owner = null;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (kind == 1 || kind == 2) {
            // Kind 1 (mode 0) shows the list in place of the current items; kind 2 adds it.
            callback.onListLoaded(list, kind == 1);
            return;
        }
        if (kind == 24) {
            // The page lists the locked apps: the app labels with is_locked (hidden) set.
            LockedAppsPage page = (LockedAppsPage) owner.target;
            page.lockedApps = ThemeUtils2.groupItems(new ArrayList(list));
            LockedAppsPage.updateSummary(page);
        }
    }
}
