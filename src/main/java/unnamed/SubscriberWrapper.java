/*
 * Runs as a task on entry: run records the running thread and subscribes source to this wrapper
 * once. Requests that come before the upstream subscription are summed in requested and handed
 * over when onSubscribe stores it; later ones go through emitRequest. Items and terminal signals
 * pass to downstream, and completion, error and cancel also dispose entry.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Schedules the subscription to the source and manages the setting of the Subscription, then
 * relays requests to it.
 */
public final class SubscriberWrapper extends AtomicReference<Thread>
        implements EventSubscriber, SubscriptionControl, Runnable {
    
    private static final long serialVersionUID = 8094547886072529208L;
    public final EventSubscriber downstream;
    public final TimedExecutor entry;
    /**
     * True unless notInPool was passed; when true, every request reaches the subscription on the
     * calling thread.
     */
    public final boolean bounded;

    /** The source to subscribe to. Cleared after it has run. */
    public ResultCallback8 source;

    public final AtomicReference<SubscriptionControl> upstream;
    public final AtomicLong requested;

    public SubscriberWrapper(final EventSubscriber downstream,
                      final TimedExecutor actual,
                      final ResultCallback8 source,
                      final boolean notInPool) {
        this.downstream = downstream;
        this.entry = actual;
        this.source = source;
        this.upstream = new AtomicReference<>();
        this.requested = new AtomicLong();
        this.bounded = !notInPool;
    }
    @Override
    public final void onSubscribe(final SubscriptionControl subscription) {
        if (CancelledSubscription.setIfAbsent(this.upstream, subscription)) {
            // Requests gathered before the subscription are taken and zeroed in one step, so each
            // is forwarded once.
            final long requested = this.requested.getAndSet(0L);
            if (requested != 0L) {
                this.emitRequest(requested, subscription);
            }
        }
    }
    public final void emitRequest(final long requested, final SubscriptionControl subscription) {
        // Requests from the thread that run recorded go straight through; from any other thread
        // they are posted to entry as a TimeoutRunnable.
        if (this.bounded || Thread.currentThread() == this.get()) {
            subscription.request(requested);
        } else {
            final TimeoutRunnable nd = new TimeoutRunnable(2, requested, subscription);
            this.entry.execute(nd);
        }
    }
    @Override
    public final void cancel() {
        CancelledSubscription.cancelExisting(this.upstream);
        this.entry.dispose();
    }
    @Override
    public final void run() {
        // The thread is stored before subscribing, so requests made on this thread during onResult
        // go straight through.
        this.lazySet(Thread.currentThread());
        final ResultCallback8 src = this.source;
        // source is cleared first so it is not held after the subscription.
        this.source = null;
        src.onResult(this);
    }
    @Override
    public final void onNext(final Object item) {
        this.downstream.onNext(item);
    }
    @Override
    public final void onError(final Throwable ex) {
        this.downstream.onError(ex);
        this.entry.dispose();
    }
    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        this.entry.dispose();
    }
    @Override
    public final void request(final long n) {
        boolean valid;
        // Non-positive n is reported to ErrorReporter and otherwise ignored.
        if (n <= 0L) {
            ErrorReporter.report(new IllegalArgumentException(ConcatHelpers.concatLong(n, "n > 0 required but it was ")));
            valid = false;
        } else {
            valid = true;
        }
        if (valid) {
            final AtomicReference<SubscriptionControl> up = this.upstream;
            final SubscriptionControl s = up.get();
            if (s != null) {
                this.emitRequest(n, s);
            } else {
                // not subscribed yet: accumulate the request, capped at Long.MAX_VALUE
                AtomicLong rq = this.requested;
                long current;
                long longAddCap;
                // At Long.MAX_VALUE - 5, adding 10 overflows to a negative sum, which is stored as
                // Long.MAX_VALUE; once at the cap, the loop leaves without writing.
                do {
                    current = rq.get();
                    if (current == Long.MAX_VALUE) {
                        break;
                    } else {
                        longAddCap = current + n;
                        if (longAddCap < 0L) {
                            longAddCap = Long.MAX_VALUE;
                        }
                    }
                } while (!rq.compareAndSet(current, longAddCap));
                // The upstream may have arrived between the first check and the add. Because both
                // this path and onSubscribe take the sum with getAndSet(0), the one that runs
                // second finds 0, so the amount is forwarded once.
                final SubscriptionControl s2 = up.get();
                if (s2 != null) {
                    final long n2 = rq.getAndSet(0L);
                    if (n2 != 0L) {
                        this.emitRequest(n2, s2);
                    }
                }
            }
        }
    }
}
