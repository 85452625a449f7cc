package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The values of a source stream, delivered on a scheduler. Events keep their order: they are
 * queued and one drain task at a time hands them on.
 */
public final class ObserveOnStream extends EventStream {
    public final EventStream source;
    public final AbstractScheduler scheduler;

    public ObserveOnStream(EventStream source, AbstractScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(LoadCallback2 subscriber) {
        this.source.subscribe(new ObserveOnSubscriber(subscriber, this.scheduler));
    }

    public static final class ObserveOnSubscriber implements LoadCallback2, Runnable {
        private static final Object COMPLETE = new Object();

        public final LoadCallback2 downstream;
        public final AbstractScheduler scheduler;
        public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
        public final AtomicInteger pending = new AtomicInteger();
        public volatile boolean terminated;

        public ObserveOnSubscriber(LoadCallback2 downstream, AbstractScheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public final void onAdLoaded(SubscriptionControl subscriptionControl) {
            this.downstream.onAdLoaded(subscriptionControl);
        }

        @Override
        public final void onSuccess(Object result) {
            enqueue(new Object[]{result});
        }

        @Override
        public final void onComplete() {
            enqueue(COMPLETE);
        }

        @Override
        public final void onError(Throwable error) {
            enqueue(error);
        }

        private void enqueue(Object event) {
            this.queue.offer(event);
            if (this.pending.getAndIncrement() == 0) {
                this.scheduler.schedule2(this, 0L, TimeUnit.NANOSECONDS);
            }
        }

        @Override
        public final void run() {
            int missed = 1;
            do {
                Object event;
                while ((event = this.queue.poll()) != null) {
                    if (this.terminated) {
                        continue;
                    }
                    if (event == COMPLETE) {
                        this.terminated = true;
                        this.downstream.onComplete();
                    } else if (event instanceof Throwable) {
                        this.terminated = true;
                        this.downstream.onError((Throwable) event);
                    } else {
                        this.downstream.onSuccess(((Object[]) event)[0]);
                    }
                }
                missed = this.pending.addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
