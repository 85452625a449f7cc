/*
 * Runnable whose work is chosen by kind. Kinds 0 and 1 act on a BubblePageController, and any
 * other kind acts on a CloudCategoryEntryManager. version and position are captured when the task
 * is created and compared with the owner's current values, so a task whose owner has moved on
 * returns without doing anything. The default branch reschedules itself with position reduced by
 * one, so position works as a countdown of runs.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class DelayedTask implements Runnable, Task {

    public final int kind;
    public final Object target;
    public final int version;
    public final int position;

    public DelayedTask(Object target, int version, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.version = version;
        this.position = position;
    }

    @Override
    public final void run() {
        int taskKind = kind;
        int pos = position;
        int ver = version;
        Object owner = target;
        switch (taskKind) {
            case 0:
                BubblePageController pager = (BubblePageController) owner;
                HashMap<BubbleView, BubbleEntry> entries = pager.bubbleEntries;
                // Stale if the owner's pendingCount or activePosition changed after scheduling.
                // The task also stops if the page view is gone or the controller was released.
                if (ver != pager.pendingCount || pos != pager.activePosition) {
                    return;
                }
                if (pager.pageView == null) {
                    return;
                }
                if (pager.released) {
                    return;
                }
                pager.syncPages();
                // Finds the lowest page index among the entries; entries whose page index is null
                // are ignored. If none has one, only finishLoad runs.
                Integer minPage = null;
                for (BubbleEntry entry : entries.values()) {
                    Integer page = pager.getPageIndex(entry.item);
                    if (page != null && (minPage == null || page.intValue() < minPage.intValue())) {
                        minPage = page;
                    }
                }
                if (minPage != null) {
                    BubbleView bubbleView = pager.getPageView(minPage);
                    if (bubbleView != null) {
                        BubbleEntry bubbleEntry = entries.get(bubbleView);
                        if (bubbleEntry != null) {
                            pager.addPage(pos, bubbleEntry.item, bubbleEntry.info);
                        }
                    }
                }
                pager.finishLoad(pos);
                return;
            case 1:
                BubblePageController pager2 = (BubblePageController) owner;
                // postPending is cleared before the stale checks, so the flag is cleared even when
                // this run does no work.
                pager2.postPending = false;
                if (ver != pager2.pendingCount || pos != pager2.activePosition) {
                    return;
                }
                if (pager2.pageView == null) {
                    return;
                }
                if (pager2.released) {
                    return;
                }
                int currentPage = pager2.pageView.getCurrentPageIndex();
                // Loads the current page, then the next page, then the previous one.
                pager2.ensurePageLoaded(currentPage, pos);
                pager2.ensurePageLoaded(currentPage + 1, pos);
                pager2.ensurePageLoaded(currentPage - 1, pos);
                pager2.finishLoad(pos);
                return;
            default:
                CloudCategoryEntryManager controller = (CloudCategoryEntryManager) owner;
                if (!controller.attached || ver != controller.savedScrollY) {
                    return;
                }
                controller.updateScrollOffset();
                int remaining = pos - 1;
                boolean ready = controller.scrollEnabled;
                // The owner is checked again after updateScrollOffset, because scrolling may have
                // been turned off or savedScrollY changed in the meantime.
                if (!ready || ver != controller.savedScrollY) {
                    return;
                }
                // With position 3, the first run reschedules with 2 and the second with 1. That
                // third run gets 0 here, turns scrolling and the pending layout off, and stops, so
                // there are 3 runs in all.
                if (remaining <= 0) {
                    if (ready) {
                        controller.scrollEnabled = false;
                        controller.layoutPending = false;
                    }
                    return;
                } else {
                    Context hostContext = (Context) controller.context;
                    DelayedTask retry = new DelayedTask(controller, ver, remaining, 2);
                    TaskScheduler handle = TaskScheduler.INSTANCE;
                    TaskScheduler.schedule(retry, DelayPolicy.forContext(hostContext));
                    return;
                }
        }
    }
}
