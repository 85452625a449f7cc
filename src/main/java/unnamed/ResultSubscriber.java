/*
 * Subscriber kept in its own AtomicReference: the reference holds the upstream SubscriptionControl
 * after onAdLoaded and SubscriptionHelper.CANCELLED once finished. On subscription it requests
 * Long.MAX_VALUE items; each onSuccess value is taken as MutablePreferences, wrapped in a
 * GridWrapper and stored as the upstream CacheStore's snapshot. onError and onComplete swap the
 * reference to CANCELLED before they do anything, so only the first terminal call does any work.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubscriber
        extends AtomicReference
        implements LoadCallback2, SubscriptionControl, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    public final CallbackAdapter upstream;
    public final ErrorReporter3 downstream;
    public final ModeDispatcher consumer;
    public final EmptyDisposable backpressure;

    public ResultSubscriber(
            CallbackAdapter upstream,
            ErrorReporter3 downstream
    ) {

        this.upstream = upstream;
        this.downstream = downstream;
        this.consumer = RunnableConstants.DEFAULT_TASK;
        this.backpressure = EmptyDisposable.INSTANCE;
    }

    @Override
    public final void onAdLoaded(SubscriptionControl subsController) {
        // Nothing is requested unless setOnce accepts this control.
        if (SubscriptionHelper.setOnce(this, subsController)) {

            try {
                backpressure.getClass();
                long bufferSize = Long.MAX_VALUE;
                // Long.MAX_VALUE asks for an unbounded number of items, so no later request calls
                // are needed.
                request(bufferSize);
            } catch (
                    Throwable e) {

                AppUtils6.rethrowFatal(e);
                subsController.cancel();
                this.onError(e);
            }

        }
    }

    @Override
    public final void onSuccess(Object preferences) {

        // Values that arrive after cancellation are dropped.
        if (!this.isCancelled()) {

            try {
                CacheStore cacheStore = (CacheStore) upstream.target;
                MutablePreferences prefs = (MutablePreferences) preferences;
                cacheStore.snapshot = new GridWrapper(16, cacheStore, prefs);
            } catch (
                    Throwable e) {
                // A failure while storing the snapshot cancels the upstream and is then routed
                // into onError.
                AppUtils6.rethrowFatal(e);
                ((SubscriptionControl) this.get()).cancel();
                this.onError(e);
            }
        }
    }

    @Override
    public final void onComplete() {
        Object current = get();
        SubscriptionHelper s = SubscriptionHelper.CANCELLED;
        if (current != s) {
            // Marking the reference CANCELLED first means a later onError sees termination and
            // only reports.
            this.lazySet(s);

            try {
                consumer.getClass();
            } catch (
                    Throwable ex) {

                AppUtils6.rethrowFatal(ex);
                BackupUtils2.reportError(ex);
            }
        }
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void request(long n) {
        ((SubscriptionControl) this.get()).request(n);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    public final boolean isCancelled() {
        return this.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onError(Throwable error) {
        Object current = this.get();
        SubscriptionHelper s = SubscriptionHelper.CANCELLED;
        if (current != s) {
            this.lazySet(s);

            try {
                this.downstream.getClass();
                Object fallback = CacheStore.DEFAULT_CACHE;
            } catch (
                    Throwable throwable) {
                AppUtils6.rethrowFatal(throwable);
                // If handling the error fails too, both errors are reported together in a
                // CompositeException.
                BackupUtils2.reportError(new CompositeException((List) Arrays.asList(error, throwable)));
            }

        } else {
            // An error after termination cannot reach the downstream, so it is passed to
            // BackupUtils2.reportError instead.
            BackupUtils2.reportError(error);
        }
    }
}
