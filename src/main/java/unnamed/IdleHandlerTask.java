package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * Runs once the launcher's main queue goes idle after a start, resume or refresh: tells the shown
 * page that it is on screen. lastIndex is the page last reported (-1: none yet), so a page is
 * reported once until the handler is reset; queued keeps the handler in the queue at most once.
 */
public final class IdleHandlerTask implements MessageQueue.IdleHandler {
    public final BaseLauncherActivity activity;
    public int lastIndex = -1;
    public boolean queued;

    public IdleHandlerTask(BaseLauncherActivity activity) {
        this.activity = activity;
    }

    /** Queues the handler on the calling thread's queue, unless it is already waiting there. */
    public void schedule() {
        if (!queued) {
            queued = true;
            Looper.myQueue().addIdleHandler(this);
        }
    }

    /** Forgets the page last reported and takes the handler out of the queue. */
    public void reset() {
        lastIndex = -1;
        if (queued) {
            queued = false;
            Looper.myQueue().removeIdleHandler(this);
        }
    }

    @Override
    public boolean queueIdle() {
        queued = false;
        LauncherHost2 host = activity.launcherHost;
        LauncherFragment page = host == null ? null : host.fragment;
        if (page != null && page.isLoaded()) {
            int index = page.getCurrentPage();
            if (index != lastIndex) {
                lastIndex = index;
                page.onPageShown();
            }
        }
        // One pass per schedule.
        return false;
    }
}
