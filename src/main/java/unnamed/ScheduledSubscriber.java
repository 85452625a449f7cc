/*
 * Subscribes to the source when run() executes and forwards results and terminal signals to the
 * downstream callback. Demand requested before the upstream arrives is accumulated in requested
 * and flushed once onAdLoaded stores the upstream. Requests reach the upstream directly when
 * direct is set or the caller is the thread recorded by run(); otherwise the scheduler runs them.
 * Completion, error and cancel dispose the scheduler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

// Subscribes to the source on the scheduler's thread; holds that thread as its own value.
public final class ScheduledSubscriber extends AtomicReference implements LoadCallback2, SubscriptionControl, Runnable {
    private static final long serialVersionUID = 8094547886072529208L;
    public final LoadCallback2 actual;
    public final boolean direct;
    public FlowSource source;
    public final TimedExecutor scheduler;
    public final AtomicLong requested = new AtomicLong();
    public final AtomicReference subscription = new AtomicReference();

    public ScheduledSubscriber(LoadCallback2 actual, TimedExecutor scheduler, FlowSource source, boolean requestOnScheduler) {
        this.actual = actual;
        this.scheduler = scheduler;
        this.source = source;
        // When requestOnScheduler is false, requests skip the scheduler hop.
        this.direct = !requestOnScheduler;
    }

    @Override
    public final void onComplete() {
        this.actual.onComplete();
        this.scheduler.dispose();
    }

    @Override
    public final void onAdLoaded(SubscriptionControl upstream) {
        if (SubscriptionRefs.trySet(this.subscription, upstream)) {
            // Only when trySet succeeds is pending demand drained; getAndSet(0) sends each pending
            // unit once even if request() drains concurrently.
            long pending = this.requested.getAndSet(0);
            if (pending != 0) {
                requestUpstream(pending, upstream);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.actual.onSuccess(obj);
    }

    @Override
    public final void cancel() {
        SubscriptionRefs.cancelRef(this.subscription);
        this.scheduler.dispose();
    }

    @Override
    public final void request(long n) {
        if (n <= 0L) {
            ErrorReporter.report(new IllegalArgumentException(StringHelper.withValue(n, "n > 0 required but it was ")));
            return;
        }
        AtomicReference ref = this.subscription;
        SubscriptionControl upstream = (SubscriptionControl) ref.get();
        if (upstream != null) {
            requestUpstream(n, upstream);
            return;
        }
        // Accumulate the demand, capped at Long.MAX_VALUE, until the upstream arrives.
        long current = this.requested.get();
        while (current != Long.MAX_VALUE) {
            long next = current + n;
            // The sum wraps negative on overflow, for example Long.MAX_VALUE - 1 plus 5, so it is
            // clamped to Long.MAX_VALUE.
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
            if (this.requested.compareAndSet(current, next)) {
                break;
            }
            current = this.requested.get();
        }
        // onAdLoaded may have drained before this add landed, so the sum is drained here once the
        // upstream is visible.
        SubscriptionControl lateUpstream = (SubscriptionControl) ref.get();
        if (lateUpstream != null) {
            long pending = this.requested.getAndSet(0);
            if (pending != 0) {
                requestUpstream(pending, lateUpstream);
            }
        }
    }

    public final void requestUpstream(long n, SubscriptionControl upstream) {
        // get() is the thread recorded by run(), null before it, so a non-direct request then goes
        // through the scheduler.
        if (this.direct || Thread.currentThread() == get()) {
            upstream.request(n);
        } else {
            this.scheduler.execute(new RequestRunnable(1, n, upstream));
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.actual.onError(th);
        this.scheduler.dispose();
    }

    @Override
    public final void run() {
        // The thread is recorded before subscribing so requests made during subscribe see it;
        // source is cleared so it is not kept.
        lazySet(Thread.currentThread());
        FlowSource src = this.source;
        this.source = null;
        src.subscribe(this);
    }
}
