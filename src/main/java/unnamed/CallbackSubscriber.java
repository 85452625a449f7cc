/*
 * Takes a subscription, asks for unbounded demand, and for each received MutablePreferences
 * replaces the snapshot of the PreferenceStore2 held as the parent's target. The inherited
 * AtomicReference holds either the live RequestHandle or the CancelledSubscription.CANCELLED
 * sentinel. Both terminal signals swap in the sentinel first, so values arriving afterwards are
 * dropped and later errors go to BackupUtils2.reportError. request, cancel and dispose all act on
 * whatever the reference currently holds.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber that requests an unbounded amount once subscribed and stores each received
 * preference map as the store's new snapshot.
 */
public final class CallbackSubscriber extends AtomicReference
        implements SubscriberContract, RequestHandle, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    public final SwitchCallback parent;
    public final LifecycleEvent downstream;
    public final MultiModeComponent completeAction;
    public final EmptyAction subscribeAction;


    /**
     * Constructs a subscriber with the given callbacks.
     *
     * @param parent             the event consumer
     * @param errorConsumer      the error consumer
     */
    public CallbackSubscriber(SwitchCallback parent, LifecycleEvent errorConsumer) {
        this.parent = parent;
        this.downstream = errorConsumer;
        this.completeAction = DefaultActions.EMPTY;
        this.subscribeAction = EmptyAction.INSTANCE;
    }


    @Override
    public void onSubscribe(RequestHandle s) {
        // Only when setIfAbsent reports success does this subscriber request anything; otherwise
        // the incoming handle is left alone here.
        if (CancelledSubscription.setIfAbsent(this, s)) {
            try {
                EmptyAction onSubscribe = subscribeAction;
                // getClass() serves as a null check: a null subscribeAction throws
                // NullPointerException, which the catch below turns into cancel plus onError.
                onSubscribe.getClass();

                // Long.MAX_VALUE means unbounded demand, forwarded through request to the handle
                // just stored.
                request(Long.MAX_VALUE);
            } catch (Throwable e) {
                CompatUtils.rethrowIfFatal(e);
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        // Values after onError, onComplete or cancel are ignored.
        if (get() == CancelledSubscription.CANCELLED) {
            return;
        }
        try {
            // onNext can throw
            SwitchCallback mapListener = this.parent;
            Object target = mapListener.target;
            PreferenceStore2 datastore = (PreferenceStore2) target;
            MutablePreferences preferences = (MutablePreferences) t;
            // Each value builds a fresh holder (kind 12) around the store and the received
            // preferences, so the last value received wins.
            MultiRoleHolder2 multiRoleHolder2 = new MultiRoleHolder2(12, datastore, preferences);
            datastore.snapshot = multiRoleHolder2;
        } catch (Throwable e) {
            CompatUtils.rethrowIfFatal(e);
            // if onNext throws, we consider the upstream erroneous
            ((RequestHandle) get()).cancel();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        Object o = get();
        if (o != CancelledSubscription.CANCELLED) {
            // The sentinel is set before the handler runs, so a reentrant signal sees the
            // subscriber as finished.
            lazySet(CancelledSubscription.CANCELLED);

            try {
                // onError can throw
                LifecycleEvent onCleared = downstream;
                onCleared.getClass();
                MultiRoleHolder2 multiRoleHolder2 = PreferenceStore2.cacheFactory;
            } catch (Throwable e) {
                // If the handler step throws, the original error and the new one are reported
                // together as a CompositeFailure.
                CompatUtils.rethrowIfFatal(e);
                List<Throwable> list = Arrays.asList(t, e);
                BackupUtils2.reportError(new CompositeFailure(list));
            }
        } else {
            // An error after termination is reported rather than silently dropped.
            BackupUtils2.reportError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != CancelledSubscription.CANCELLED) {
            lazySet(CancelledSubscription.CANCELLED);

            try {
                // onComplete can throw
                this.completeAction.getClass();
            } catch (Throwable e) {
                CompatUtils.rethrowIfFatal(e);
                BackupUtils2.reportError(e);
            }
        }
    }

    @Override
    public void request(long n) {
        ((RequestHandle) get()).request(n);
    }

    @Override
    public void cancel() {
        CancelledSubscription.cancelExisting(this);
    }

    @Override
    public void dispose() {
        CancelledSubscription.cancelExisting(this);
    }
}
