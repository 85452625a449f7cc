/*
 * One adapter type implements many callback interfaces and holds two untyped references whose
 * meaning depends on the method called. Each method casts first and second to the types it needs,
 * so an instance must be built with the pair that matches the interface it is used through. kind
 * is read only by execute, where 11 selects event deletion and any other value selects
 * dropped-event recording. The methods mostly forward to the held objects. They load events with
 * their metadata from SQLite, chain result waiters, close a dialog, and start a coroutine behind
 * an atomic reference swap.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchAdapter implements DatabaseFunction, ResultWaiter, EventSink, Terminable, SetConsumer, Action2, ConfigSource, ResultTask2, Evaluator, CompletionCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * No checks here: the pair is stored as given and is only cast when a method runs.
     */
    public DispatchAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Picks the primitive class from keyTypeHolder.kind 0 to 3. Any other kind falls back to
     * PublicKeyVerify.
     */
    public Object resolve(ItemSource source) throws GeneralSecurityException {
        PrimitiveRegistry primitiveRegistry = (PrimitiveRegistry) this.first;
        KeyTypeHolder keyTypeHolder = (KeyTypeHolder) this.second;
        IconEditHelper item = source.getItem();
        Class<?> cls = com.google.crypto.tink.PublicKeyVerify.class;
        switch (keyTypeHolder.kind) {
            case 0:
                cls = com.google.crypto.tink.Aead.class;
                break;
            case 1:
                cls = com.google.crypto.tink.DeterministicAead.class;
                break;
            case 2:
                cls = com.google.crypto.tink.Mac.class;
                break;
            case 3:
                cls = com.google.crypto.tink.PublicKeySign.class;
                break;
        }
        // The registry receives the source's item together with the chosen class, and its result
        // is returned unchanged.
        return primitiveRegistry.getPrimitive(item, cls);
    }

    @Override
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        TransportContext priorityVariant = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStoreConfig eventStoreConfig = eventStore.config;
        // The first pass fetches up to loadBatchSize events for the given transport context at its
        // own priority.
        ArrayList list = eventStore.queryEvents(database, priorityVariant, eventStoreConfig.loadBatchSize);

        for (EventPriority priority : EventPriority.values()) {
            // Skips the priority already queried and any later one once the batch is full; e.g.
            // loadBatchSize 100 with 60 events loaded asks the next priority for at most 40.
            if (priority != priorityVariant.priority && (eventStoreConfig.loadBatchSize - list.size()) > 0) {
                list.addAll(eventStore.queryEvents(database, priorityVariant.withPriority(priority), eventStoreConfig.loadBatchSize - list.size()));
            }
        }

        HashMap hashMap = new HashMap();
        // Builds a comma-separated id list, e.g. events 4, 9 and 12 give event_id IN (4,9,12).
        StringBuilder sb = new StringBuilder("event_id IN (");

        for (int i = 0; i < list.size(); i++) {
            sb.append(((PersistedEvent) list.get(i)).id);
            // Leaves out the comma after the last id.
            if (i < list.size() - 1) {
                sb.append(',');
            }
        }

        sb.append(')');
        Cursor query = database.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                sb.toString(),
                null,
                null,
                null,
                null
        );

        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Rows are grouped per event id; the long is boxed to Long both here and in the
                // later lookups, so the keys match.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            query.close();
        }

        // Attach the stored metadata to each loaded event.
        ListIterator listIterator = list.listIterator();

        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            long eventId = persistedEvent.id;
            // Events without stored metadata stay in the list exactly as loaded.
            if (hashMap.containsKey(eventId)) {
                IconLoader eventBuilder = persistedEvent.event.toBuilder();

                for (EventMetadata pair : (Set<EventMetadata>) hashMap.get(eventId)) {
                    eventBuilder.putMetadata(pair.name, pair.value);
                }

                TransportContext retryRequest = persistedEvent.transportContext;
                EventInternal internal = eventBuilder.build();
                // Replaces the element in place through the iterator, which keeps the list order,
                // the id and the transport context while swapping in the rebuilt event.
                listIterator.set(new PersistedEvent(eventId, retryRequest, internal));
            }
        }

        return list;
    }

    public void onResult(int i) {
        ThemePreviewFragment fragment = (ThemePreviewFragment) this.first;
        FieldSetter fieldSetter = (FieldSetter) this.second;
        // Forwards the chosen index along with 0 and a DeferredTask4 that wraps the field setter,
        // the same index and 24.
        fragment.confirmFontChange(Integer.valueOf(i), Integer.valueOf(0), new DeferredTask4(fieldSetter, i, 24));
    }

    public void onDecision(boolean accepted) {
        StateHolder2 state = (StateHolder2) this.first;
        DispatchRunnable runnable = (DispatchRunnable) this.second;

        // runnable runs once on every path. When the prefs write succeeds or throws a
        // RuntimeException, it runs afterwards. On any other Throwable it runs inside the catch
        // before the rethrow. When not accepted, it runs once.
        if (accepted) {
            try {
                ((LauncherPrefs) state.extra).getClass();
                LauncherPrefs.setPremiumPurchase("", false);
            } catch (RuntimeException e) {
                // ignored
            } catch (Throwable e) {
                try {
                    runnable.run();
                } catch (RuntimeException e1) {
                    // ignored
                }
                throw e;
            }
        }

        try {
            // RuntimeExceptions from the runnable are swallowed here, as on the other path.
            runnable.run();
        } catch (RuntimeException e) {
            // ignored
        }
    }

    @Override
    public void dispatch(TransportProvider provider) {
        ResultWaiter first = (ResultWaiter) this.first;
        ResultWaiter second = (ResultWaiter) this.second;
        // first is always dispatched before second; if it throws, second is not reached.
        first.dispatch(provider);
        second.dispatch(provider);
    }

    @Override
    public void end() {
        ThemeColorController controller = (ThemeColorController) this.first;
        CommonDialog dialog = (CommonDialog) this.second;
        controller.finish();
        // Clears the reference only if it still points at this dialog, so a dialog opened later is
        // not dropped.
        if (controller.activeDialog == dialog) {
            controller.activeDialog = null;
        }

        ((SettingsPanel) ((ClickCallback) controller.type).target).refreshHeader();
    }

    @Override
    public void accept(LinkedHashSet linkedHashSet) {
        SearchShellView shell = (SearchShellView) this.first;
        // Posts the refresh only when the set contains the string held in second.
        if (linkedHashSet.contains((String) this.second)) {
            shell.post(shell.refreshTask);
        }
    }

    @Override
    public Object evaluate(Arguments completer) {
        Executor executor = (Executor) this.first;
        LazyValue interest = (LazyValue) this.second;
        // The same flag object goes to both the cancel listener and the executor task, so both see
        // the same value.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        CancelCallback cancelCallback = new CancelCallback(cancelled, 1);
        ResultCollector future = completer.collector;
        // With no collector, no listener is registered, but the task still runs.
        if (future != null) {
            // directExecutor runs the listener on whichever thread completes the future.
            future.addListener(cancelCallback, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        }
        executor.execute(new CancelTask(cancelled, completer, interest, 1));
        // Returns at once, while the work continues on the executor.
        return Unit.INSTANCE;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            // Kind 11 deletes all listed event rows in one statement; an empty iterable skips the
            // database entirely.
            case 11:
                Iterable iterable = (Iterable) this.second;
                EventStore eventStore2 = (EventStore) ((AdConsentManager) this.first).cache;
                eventStore2.getClass();
                if (iterable.iterator().hasNext()) {
                    eventStore2.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.joinIds(iterable)).execute();
                }
                return null;
            default:
                // Any other kind treats second as a map from string key to Integer count and
                // records each count, widened to long, with reason INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    EventStore eventStore = (EventStore) ((AdConsentManager) this.first).timestamps;
                    long longValue = ((Integer) entry.getValue()).intValue();
                    String str = (String) entry.getKey();
                    eventStore.recordDroppedEvents(longValue, EventDropReason.INVALID_PAYLOD, str);
                }
                return null;
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((dramerex.aq2) this.first).a((TaskCompleter) this.second, task);
    }

    @Override
    public void perform() {
        CliController controller = (CliController) this.first;
        CallRecord record = (CallRecord) this.second;
        // Posts a call message naming the record's target, with an empty string as the last
        // argument.
        controller.paramsHolder.postMessage("call", record.target, "");
    }

    public void subscribe(CallbackObserver ref) {
        ContextChain context = (ContextChain) this.first;
        FoldOperation task = (FoldOperation) this.second;
        // The global scope's empty context plus the given one.
        ContextChain safeCtx = EmptyContext.INSTANCE.plus(context);

        // Adds the default dispatcher (Defaults3.defaultTheme) only if it is not already the context
        // and no ContinuationInterceptorKey.INSTANCE element is present.
        if (safeCtx != Defaults3.defaultTheme && safeCtx.get(ContinuationInterceptorKey.INSTANCE) == null) {
            safeCtx = safeCtx.plus(Defaults3.defaultTheme);
        }

        SingleCoroutine subscriber = new SingleCoroutine(safeCtx, (CallbackObserver) ref);
        CoroutineCancellable safe = new CoroutineCancellable(subscriber);
        SubscriptionHolder subscriptionHolder = new SubscriptionHolder(safe);
        CallbackObserver observer;

        // Swap in the new subscription unless the reference has already been disposed.
        while (true) {
            observer = (CallbackObserver) ref;
            Disposable disposable = (Disposable) observer.get();
            // If the reference is already disposed, the new holder is disposed at once instead of
            // being stored.
            if (disposable == DisposableHelper.DISPOSED) {
                subscriptionHolder.dispose();
                break;
            }

            // Despite the name, false means the swap succeeded; the value stays true when another
            // thread changed the reference, which sends the outer loop back to read it again.
            boolean swapped = true;
            while (true) {
                // Retries only while the reference still holds the value read above; any other
                // value ends this loop.
                if (observer.compareAndSet(disposable, subscriptionHolder)) {
                    if (disposable != null) {
                        // The replaced subscription is disposed after the swap, so only the new
                        // holder stays stored.
                        disposable.dispose();
                    }

                    swapped = false;
                    break;
                }

                if (observer.get() != disposable) {
                    break;
                }
            }

            if (!swapped) {
                subscriber.startByMode(StartMode.DEFAULT, subscriber, task);
                return;
            }
        }

        // Reached only after the DISPOSED case; the coroutine is started even though its holder
        // was already disposed.
        subscriber.startByMode(StartMode.DEFAULT, subscriber, task);
    }
}
