/*
 * Reactive-streams style operator that applies a mapper to each upstream item and passes the
 * result downstream. It also forwards request and cancel calls upstream. The done flag makes the
 * terminal signals one-shot.
 */
package unnamed;

import java.util.Objects;

public final class MapSubscriber implements EventSubscriber, SubscriptionControl {
    public final EventSubscriber downstream;
    /**
     * Set by the first completion or error. Once set, later items and completions are dropped.
     */
    public boolean done;
    public final ValueMapper2 mapper;
    public SubscriptionControl upstream;

    public MapSubscriber(EventSubscriber eventSubscriber, ValueMapper2 mapper) {
        this.downstream = eventSubscriber;
        this.mapper = mapper;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onSubscribe(SubscriptionControl subscription) {
        // Accepts only the first subscription. Downstream then receives this object, so its
        // requests and cancels pass through this operator.
        if (CancelledSubscription.checkNotSet(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void request(long j) {
        this.upstream.request(j);
    }

    @Override
    public final void onError(Throwable th) {
        // An error after termination cannot go downstream, so it goes to the global reporter
        // instead.
        if (this.done) {
            BackupUtils2.reportError(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override
    public final void onNext(Object obj) {
        Object mapped;
        if (this.done) {
            return;
        }
        try {
            mapped = this.mapper.apply(obj);
            // A null result counts as a mapper failure. Non-fatal failures cancel upstream first
            // and then end the stream with the error, so no further items arrive.
            Objects.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable th) {
            CompatUtils.rethrowIfFatal(th);
            this.upstream.cancel();
            onError(th);
            return;
        }
        this.downstream.onNext(mapped);
    }
}
