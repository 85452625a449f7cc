package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A delayed or handed-off step picked by kind.
 * <ul>
 * <li>2: a subscription's request of more items, run on the worker it was scheduled on
 * (SubscriberWrapper.emitRequest): value is the count, target the SubscriptionControl.</li>
 * <li>5: the timeout of a step that may finish first (NetworkSyncController): target is the
 * shared finished flag, extra the fallback, which runs only if the step has not finished.</li>
 * <li>6: opens the calendar off the main thread once calendar access is there (AgendaWidget,
 * DnaLauncher's permission result): target is the application context, extra the loader.</li>
 * <li>25: a MultiDelegate's purchase hand-off: extra, the normalized purchases, goes on the
 * main thread to the PurchaseUpdateListener the delegate wraps (its primary).</li>
 * </ul>
 */
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object target;
    public final Object extra;

    public TimeoutRunnable(int kind, long value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
        this.extra = null;
    }

    /** Kind 0: fails the completer's task with a TimeoutException unless it finished first. */
    public TimeoutRunnable(int kind, TaskCompleter completer) {
        this.kind = kind;
        this.value = 0L;
        this.target = completer;
        this.extra = null;
    }

    public TimeoutRunnable(int kind, android.content.Context context, AgendaEventLoader loader) {
        this.kind = kind;
        this.value = 0L;
        this.target = context;
        this.extra = loader;
    }

    public TimeoutRunnable(Object target, Object extra, boolean unused, int kind) {
        this.kind = kind;
        this.value = 0L;
        this.target = target;
        this.extra = extra;
    }

    public TimeoutRunnable(int kind, AtomicBoolean finished, Runnable fallback) {
        this.kind = kind;
        this.value = 0L;
        this.target = finished;
        this.extra = fallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((TaskCompleter) target).trySetException(new java.util.concurrent.TimeoutException());
                return;
            case 2:
                ((SubscriptionControl) target).request(value);
                return;
            case 6:
                ((AgendaEventLoader) extra).open((android.content.Context) target);
                return;
            case 25:
                ((PurchaseUpdateListener) ((MultiDelegate) target).primary).onPurchasesUpdated((java.util.List) extra);
                return;
            default:
                // The flag is claimed here, so the step that finishes later knows it came too late.
                if (((AtomicBoolean) target).compareAndSet(false, true)) {
                    ((Runnable) extra).run();
                }
        }
    }
}
