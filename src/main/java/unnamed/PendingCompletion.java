/*
 * Countdown callback shared by several events. Each onEvent decrements the shared counter, and
 * only the call that brings it to exactly zero wraps onComplete in a Callback6. That callback
 * either runs at once or, when dispatchAsync is set, is handed to a FirebaseSyncTask queued with
 * ThreadUtils.executeSerial.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PendingCompletion implements Callback2 {
    public final AtomicInteger remainingCount;
    public final AppEntry2 sessionInfo;
    public final boolean dispatchAsync;
    public final List items;
    public final Runnable onComplete;

    public PendingCompletion(AtomicInteger remainingCount, AppEntry2 sessionInfo, boolean dispatchAsync, List items, Runnable onComplete) {
        this.remainingCount = remainingCount;
        this.sessionInfo = sessionInfo;
        this.dispatchAsync = dispatchAsync;
        this.items = items;
        this.onComplete = onComplete;
    }

    @Override
    public final void onEvent() {
        // decrementAndGet is atomic, so among concurrent callers exactly one sees 0; later calls
        // go negative and never fire again.
        if (remainingCount.decrementAndGet() == 0) {
            Callback6 callback = new Callback6(1, onComplete);
            if (dispatchAsync) {
                AppEntry2 info = sessionInfo;
                ThreadUtils.executeSerial(new FirebaseSyncTask(info.appInfo.pkg, info.userId, items, callback));
            } else {
                callback.run();
            }
        }
    }
}
