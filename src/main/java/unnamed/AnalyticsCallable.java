/*
 * Runs one of two blocking analytics queries chosen by kind. Kind 0 enqueues a task with code 5
 * and waits for a string. Any other kind enqueues code 6, waits for a bundle and pulls a Long out
 * of it. Both waits pass 120000 ms to the awaiter as their limit.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsCallable implements Callable {
    public final int kind;
    public final FirebaseAnalytics analytics;

    public AnalyticsCallable(FirebaseAnalytics firebaseAnalytics, int kind) {
        this.kind = kind;
        analytics = firebaseAnalytics;
    }

    /**
     * The awaiter is created before the task is enqueued, so the task already holds it when it
     * reports a result.
     */
    public final Object call() {
        int switcher = kind;
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        switch (switcher) {
            case 0:
                EventSink et = firebaseAnalytics.zza();
                ResultAwaiter awaiter = new ResultAwaiter();
                et.enqueue(new AnalyticsTask(et, awaiter, 5, false));
                return awaiter.awaitString(120000L);
            default:
                et = firebaseAnalytics.zza();
                awaiter = new ResultAwaiter();
                et.enqueue(new AnalyticsTask(et, awaiter, 6, false));
                return (Long) ResultAwaiter.extractValue(Long.class, awaiter.awaitBundle(120000L));
        }
    }
}
