package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * Runs once the launcher's main queue goes idle after a start, resume or refresh. lastIndex
 * (-1: none yet) is reset by each queueing; queued keeps the handler in the queue at most once.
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

    /**
     * One pass per schedule: the handler leaves the queue. No page hook for an idle pass is
     * shown (LauncherFragment has none), so it reports nothing to the page.
     */
    @Override
    public boolean queueIdle() {
        queued = false;
        return false;
    }
}
