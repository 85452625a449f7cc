/*
 * Sits between an upstream source and a downstream MappingSubscriber, running each success value
 * through mapper before passing it on. request and cancel go straight to upstream. The done flag
 * lets only one terminal signal reach downstream, and once it is set, later values are dropped.
 */
package unnamed;

import java.util.Objects;

public final class MappingSubscriber implements SubscriptionControl,LoadCallback2
{
    public boolean done;
    public final MappingSubscriber downstream;
    public final ValueMapper2 mapper;
    public SubscriptionControl upstream;

    public MappingSubscriber(final MappingSubscriber downstream, final ValueMapper2 mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void request(final long count) {
        this.upstream.request(count);
    }

    @Override
    public final void onAdLoaded(final SubscriptionControl upstream) {
        // SubscriptionHelper.validate decides whether this upstream is accepted; only then is it
        // stored and this object handed downstream as its subscription.
        if (SubscriptionHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onAdLoaded(this);
        }
    }

    @Override
    public final void onComplete() {
        // A completion after termination is dropped.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(final Throwable t) {
        // An error after termination goes to BackupUtils2.reportError instead of downstream.
        if (this.done) {
            BackupUtils2.reportError(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    @Override
    public final void onSuccess(final Object o) {
        // Values that arrive after termination are not mapped.
        if (this.done) {
            return;
        }
        Object mapped;
        try {
            final Object apply = this.mapper.apply(o);
            // A null result from the mapper is treated like a thrown error.
            Objects.requireNonNull(apply, "The mapper function returned a null value.");
            mapped = apply;
        }
        catch (Throwable t) {
            // A mapping failure first goes through AppUtils6.rethrowFatal; after that, upstream is
            // cancelled and the error is delivered through onError, which sets done.
            AppUtils6.rethrowFatal(t);
            this.upstream.cancel();
            this.onError(t);
            return;
        }
        this.downstream.onSuccess(mapped);
    }
}
