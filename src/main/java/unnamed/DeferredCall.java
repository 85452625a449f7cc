package unnamed;

/**
 * A call put off until later: run (posted to a thread) or dispatch (drained from a queue with the
 * finished task) hands the two arguments to the target, which must be a Target.
 */
public final class DeferredCall implements Runnable, ListConsumer {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * What a deferred call is delivered to.
     */
    public interface Target {
        void onDeferredCall(int kind, Object first, Object second, com.google.android.gms.tasks.Task task);
    }

    public DeferredCall(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatch(null);
    }

    public void dispatch(com.google.android.gms.tasks.Task task) {
        ((Target) target).onDeferredCall(kind, first, second, task);
    }

    /**
     * The drawer's contact search result (DispatchRunnable 7): target is the drawer, first the query
     * and second its app results; BackgroundTask 15 shows the contacts below the apps.
     */
    @Override
    public void accept(java.util.ArrayList contacts) {
        ThreadUtils.runOnMain(new BackgroundTask(target, first, contacts, second, 15));
    }
}
