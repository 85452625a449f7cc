package unnamed;

import java.util.ArrayList;

/**
 * Posted to the main thread by AnimationRunnable with a copy of a loaded list. Kind 24 hands the
 * app labels to the owner's LockedAppsPage and refreshes its list and summary. Kind 21 comes from
 * AnimationRunnable kind 2, which nothing builds.
 */
public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final AnimationRunnable owner;
    public final ArrayList list;

    public ListUpdateTask(int kind, AnimationRunnable owner, ArrayList list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        if (kind == 24) {
            LockedAppsPage page = (LockedAppsPage) owner.target;
            page.lockedApps = list;
            LockedAppsPage.updateSummary(page);
        }
    }
}
