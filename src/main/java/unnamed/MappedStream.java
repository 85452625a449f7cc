package unnamed;

/**
 * The values of a source stream, each passed through a mapper. A mapper that throws ends the
 * stream with that error and cancels the source.
 */
public final class MappedStream extends EventStream {
    public final EventStream source;
    public final ValueMapper2 mapper;

    public MappedStream(EventStream source, ValueMapper2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(LoadCallback2 subscriber) {
        this.source.subscribe(new MapSubscriber(subscriber, this.mapper));
    }

    public static final class MapSubscriber implements LoadCallback2 {
        public final LoadCallback2 downstream;
        public final ValueMapper2 mapper;
        public SubscriptionControl upstream;
        public boolean done;

        public MapSubscriber(LoadCallback2 downstream, ValueMapper2 mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onAdLoaded(SubscriptionControl subscriptionControl) {
            this.upstream = subscriptionControl;
            this.downstream.onAdLoaded(subscriptionControl);
        }

        @Override
        public final void onSuccess(Object result) {
            if (this.done) {
                return;
            }
            Object mapped;
            try {
                mapped = this.mapper.apply(result);
            } catch (Throwable e) {
                this.upstream.cancel();
                onError(e);
                return;
            }
            this.downstream.onSuccess(mapped);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (!this.done) {
                this.done = true;
                this.downstream.onError(error);
            }
        }
    }
}
