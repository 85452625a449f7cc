/*
 * Sits between an upstream and a downstream observer, passing each value through mapper and
 * forwarding the result. Once an error or completion has gone downstream, done blocks further
 * values and terminal calls, and a late error goes to BackupUtils2.reportError instead. onAdLoaded
 * keeps the upstream subscription and gives this object downstream, so request and cancel pass
 * straight through to upstream.
 */
package unnamed;

import java.util.Objects;

public final class MapSubscriber2 implements Observer, SubscriptionControl {
    public boolean done;
    public final Observer downstream;
    public final ValueMapper2 mapper;
    public SubscriptionControl upstream;

    public MapSubscriber2(Observer downstream, ValueMapper2 mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override // unnamed.SubscriptionControl
    public void cancel() {
        this.upstream.cancel();
    }

    @Override // unnamed.Observer
    public void onError(Throwable error) {
        if (this.done) {
            BackupUtils2.reportError(error);
            return;
        }
        this.done = true;
        this.downstream.onError(error);
    }

    @Override // unnamed.Observer
    public void onNext(Object value) {
        if (this.done) {
            return;
        }
        Object mapped;
        try {
            mapped = this.mapper.apply(value);
            // A null result becomes a NullPointerException, handled like any mapper failure.
            Objects.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable error) {
            AppUtils6.rethrowFatal(error);
            // Upstream is cancelled before the error goes downstream, so it stops producing
            // values.
            this.upstream.cancel();
            onError(error);
            return;
        }
        this.downstream.onNext(mapped);
    }

    @Override // unnamed.Observer
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override // unnamed.SubscriptionControl
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override // unnamed.Observer
    public void onAdLoaded(SubscriptionControl subscriptionControl) {
        if (SubscriptionHelper.validate(this.upstream, subscriptionControl)) {
            this.upstream = subscriptionControl;
            this.downstream.onAdLoaded(this);
        }
    }
}
