/*
 * Adapts a coroutine-based data store to callback-style streams and blocking singles, all tied to
 * one parent scope. createFlow wraps the store's data flow in a DataStream whose subscribers
 * collect it in lazily started jobs. subscribe runs an update through the store and blocks the
 * calling thread until the update finishes. dispose cancels the scope's Job, which also cancels
 * every job launched in that scope.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class ScopedDisposable implements Disposable {
    public final DelegatingDataSource source;
    public final CoroutineScope parentScope;

    public ScopedDisposable(
            DelegatingDataSource source,
            CoroutineScope parentScope
    ) {
        this.source = source;
        this.parentScope = parentScope;
    }

    public final EventStream createFlow() {
        Flow data = source.getData();
        return new DataStream(data, parentScope);
    }

    /**
     * Updates the store with the preferences the mapper's single gives for the current ones, and
     * waits for the write; the returned single holds the updated preferences.
     */
    public final BlockingSingle subscribe(ValueMapper2 mapper) {
        CoroutineScope scope = this.parentScope;
        // Starts the update in the parent scope on the unconfined dispatcher, so it begins on the
        // calling thread. If the mapper returns a BlockingSingle, awaitMapped blocks until its
        // value is ready.
        Deferred pending = BuildersKt.async(scope, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (s, c) -> source.updateData((current, c2) -> awaitMapped(mapper, current), c));
        try {
            // runBlocking holds the calling thread until the update finishes. If the thread is
            // interrupted, the pending update is cancelled and the interruption is rethrown as
            // IllegalStateException.
            return new BlockingSingle(1, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> pending.await(c)));
        } catch (InterruptedException e) {
            pending.cancel((CancellationException) null);
            throw new IllegalStateException(e);
        }
    }

    public static Object awaitMapped(ValueMapper2 mapper, Object current) {
        Object mapped = mapper.apply(current);
        // Unwraps a BlockingSingle result into its value; any other result is written as it is.
        return mapped instanceof BlockingSingle ? ((BlockingSingle) mapped).blockingGet() : mapped;
    }

    @Override
    public final void dispose() {
        CoroutineContext context = parentScope.getCoroutineContext();
        Job job = context.get(Job.Key);
        // Without a Job there is nothing to cancel, so the context is reported instead.
        if (job != null) {
            job.cancel((CancellationException) null);
            return;
        }
        ErrorReporter3.report(context, "Current context doesn't contain Job in it: ");
    }

    /**
     * The store's data as a stream: each subscriber collects the data flow in its own coroutine of
     * the scope, from its first request until it cancels.
     */
    public static final class DataStream extends EventStream {
        public final Flow data;
        public final CoroutineScope scope;

        public DataStream(Flow data, CoroutineScope scope) {
            this.data = data;
            this.scope = scope;
        }

        @Override
        public final void subscribeActual(LoadCallback2 subscriber) {
            // Uses lazy start, so nothing is collected until the subscriber makes its first
            // request.
            Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY,
                    (s, c) -> data.collect((value, c2) -> {
                        subscriber.onSuccess(value);
                        return Unit.INSTANCE;
                    }, c));
            job.invokeOnCompletion(cause -> {
                // Normal completion calls onComplete. Failures other than cancellation call
                // onError. A cancelled job calls neither.
                if (cause == null) {
                    subscriber.onComplete();
                } else if (!(cause instanceof CancellationException)) {
                    subscriber.onError(cause);
                }
                return Unit.INSTANCE;
            });
            subscriber.onAdLoaded(new SubscriptionControl() {
                @Override
                public void request(long n) {
                    // The requested count is ignored. Any request starts the job, and starting a
                    // job that has already started has no effect.
                    job.start();
                }

                @Override
                public void cancel() {
                    job.cancel((CancellationException) null);
                }
            });
        }
    }
}
