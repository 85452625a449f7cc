/*
 * Bundles many unrelated callbacks into one class: a caseId and three untyped slots are fixed at
 * construction, and the interface methods cast the slots to the types their branch needs. The
 * paths cover HTTP engine and Cronet response delivery, queued work with cancellation, auth-token
 * assembly and a JSON POST built with OkHttp, launcher settings and item updates, a first-run
 * animation tick, and an event store that writes events with chunked payloads, reads them back and
 * summarises dropped events with storage metrics. execute and the case-24 apply work as a pair:
 * execute runs a new caseId-24 instance inside the store's transaction, then schedules an upload.
 * Several methods hand their work to executors, the main thread or library helpers instead of
 * doing it inline.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongConsumer;
import java.util.regex.Pattern;

import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;

/**
 * Each instance acts as one callback chosen by caseId, and the pairing matters: if a method is
 * called on an instance whose slots hold other types, the first failing cast throws
 * ClassCastException.
 */
public final class SwitchingCallback implements ConfigSource, IoTask, Transformer, RunnableTask4, com.google.android.gms.tasks.SuccessContinuation, TickListener, ChipsCallback, Evaluator, TaskListener, ResultCallback8, Consumer3, StateListener, SuccessCallback, EventSink, DatabaseFunction, GridSelectionListener, ConfigListener, ResultTask2,
        ListCallback, DockOptionListener, ForecastLoadListener {
    /**
     * Picks the branch in the methods that switch on it. Methods with no switch ignore it, and any
     * value a switch does not list falls to that switch's default branch.
     */
    public final int caseId;
    /**
     * The three slots are set once by a constructor and are final. Their meaning depends entirely
     * on which method runs and under which caseId.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Case 2 forwards a completed read, and every other caseId forwards a redirect, from the
     * platform HTTP engine to the dispatcher's callback. Both wrap the android.net.http response
     * info first, so the callback only sees HttpEngineResponseInfo.
     */
    @Override
    public Object run() {
        try {
            switch (this.caseId) {
                case 2: {
                    ResponseDispatcher callbackBridge2 = (ResponseDispatcher) this.arg1;
                    android.net.http.UrlResponseInfo upstreamResponseInfo2 = (android.net.http.UrlResponseInfo) this.arg2;
                    ByteBuffer byteBuffer = (ByteBuffer) this.arg3;
                    final HttpEngineResponseInfo responseInfo2 = HttpEngineResponseInfo.wrap(upstreamResponseInfo2);
                    callbackBridge2.callback.onReadCompleted(callbackBridge2.request, responseInfo2, byteBuffer);
                    return null;
                }
                default: {
                    ResponseDispatcher callbackBridge = (ResponseDispatcher) this.arg1;
                    android.net.http.UrlResponseInfo upstreamResponseInfo = (android.net.http.UrlResponseInfo) this.arg2;
                    String str = (String) this.arg3;
                    final HttpEngineResponseInfo responseInfo = HttpEngineResponseInfo.wrap(upstreamResponseInfo);
                    callbackBridge.callback.onRedirectReceived(callbackBridge.request, responseInfo, str);
                    return null;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only satisfies the compiler. Checked
            // exceptions from the callback therefore leave run as they are, without being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable object is thrown unchanged and the method never completes normally.
        throw (T) thrown;
    }

    /**
     * Case 0 pins a shortcut, case 4 posts a SwitchTask to the widget host's executor; case 13
     * delivers a Cronet redirect and the other caseIds a Cronet read to the request's callback.
     */
    @Override
    public void runTask() {
        switch (this.caseId) {
            case 0: {
                AppQueryHelper itemFactoryBinder = (AppQueryHelper) this.arg1;
                ComponentKey4 componentKey = (ComponentKey4) this.arg2;
                ShortcutInfo shortcutInfo = (ShortcutInfo) this.arg3;
                // getClass is called only to force a NullPointerException on a null helper before
                // the lookup starts.
                itemFactoryBinder.getClass();
                itemFactoryBinder.resolveShortcut(componentKey, false, new PinShortcutAction(1, itemFactoryBinder, shortcutInfo));
                return;
            }
            case 4: {
                WidgetHost widgetHost = (WidgetHost) this.arg1;
                DelayedList delayedList = (DelayedList) this.arg2;
                SearchResult searchResult = (SearchResult) this.arg3;
                // The SwitchTask (tag 8), carrying the host, list and result, runs later on the
                // host's executor rather than on the calling thread.
                widgetHost.executor.execute(new SwitchTask(widgetHost, delayedList, searchResult, 8));
                return;
            }
            case 13: {
                CronetCallbackHolder holder = (CronetCallbackHolder) this.arg1;
                UrlResponseInfo responseState = (UrlResponseInfo) this.arg2;
                String s = (String) this.arg3;
                try {
                    // Unlike the default branch, this one delivers the redirect without checking
                    // or changing the request's state.
                    holder.callback.onRedirectReceived(holder.request, responseState, s);
                } catch (Exception e) {
                    // The callback's exception goes on to the holder's execute, which fails the
                    // request.
                    throw rethrow(e);
                }
                return;
            }
            default: {
                CronetCallbackHolder holder2 = (CronetCallbackHolder) this.arg1;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.arg2;
                ByteBuffer byteBuffer = (ByteBuffer) this.arg3;
                final CronetRequest request = holder2.request;
                // The read is delivered only if the state is still 5, and the state is moved
                // atomically to 4. If the state changed first, the buffer is dropped without a
                // callback, and two racing deliveries cannot both pass.
                if (request.state.compareAndSet(5, 4)) {
                    try {
                        holder2.callback.onReadCompleted(request, urlResponseInfo, byteBuffer);
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                }
                return;
            }
        }
    }

    /**
     * Forwards the three slots together with the delivered value, cast to ConfigContainer, to the
     * handler's static helper; a result of another type fails the cast.
     */
    @Override
    public void onSuccess(Object o) {
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.arg1, (com.google.android.gms.tasks.Task) this.arg2,
                (RolloutsStateSubscriber) this.arg3, (ConfigContainer) o);
    }

    // Maps the chosen option index to its stored value; the last option stands for -1.
    @Override
    public void onOptionSelected(final int n) {
        // The array supplies only its length; its entries are never read here.
        final IoTaskHost ioTaskHost = (IoTaskHost) this.arg1;
        final String[] array = (String[]) this.arg2;
        final FpPreferences fpPreferences = (FpPreferences) this.arg3;
        int n3;
        // The last index is tested first, so it wins over the fixed mappings. With a six-entry
        // array, index 5 gives -1, not 5.
        if (n == array.length - 1) {
            n3 = -1;
        } else if (n == 0) {
            n3 = 0;
        } else if (n == 1) {
            n3 = 1;
        } else if (n == 2) {
            n3 = 2;
        } else if (n == 3) {
            n3 = 3;
        } else if (n == 4) {
            n3 = 4;
        } else if (n != 5) {
            n3 = 1;
        } else {
            n3 = 5;
        }
        // The same mapped value goes both to requestChange and into the IndexedTaskRunnable (tag
        // 26) that carries the preferences.
        ioTaskHost.requestChange(n3, 1, new IndexedTaskRunnable(ioTaskHost, fpPreferences, n3, 26));
    }

    /**
     * Stores one event through the event store's transaction helper, then schedules an upload for
     * the event's transport context.
     */
    @Override
    public Object execute() {
        final TokenRefresher recordHolder = (TokenRefresher) this.arg1;
        final TransportContext retryRequest = (TransportContext) this.arg2;
        final EventInternal eventInternal = (EventInternal) this.arg3;
        final EventStore eventStore = recordHolder.backoff;
        // getClass is called only as a null check on the store before it is used.
        eventStore.getClass();
        final EventPriority priority = retryRequest.priority;
        if (Log.isLoggable(MiscUtils.buildLogTag("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(priority);
        }
        ((Long) eventStore.inTransaction(new SwitchingCallback(eventStore, eventInternal, retryRequest, 24))).getClass();
        // The upload is scheduled only after inTransaction has returned a non-null Long. It is
        // scheduled even when the nested case-24 callback returned -1 because the store was full.
        recordHolder.clock.scheduleUpload(retryRequest, 1, false);
        return null;
    }

    /**
     * Fixes caseId to 9, the transform branch that posts the data map as JSON. The template, the
     * name and the map fill the three slots in that order.
     */
    public SwitchingCallback(final ConfigRequestTemplate configRequestTemplate, final String s, final HashMap hashMap, final ObjectPool objectPool) {
        this.caseId = 9;
        this.arg1 = configRequestTemplate;
        this.arg2 = s;
        this.arg3 = hashMap;
    }

    @Override
    public Object evaluate(final Arguments arguments) {
        switch (this.caseId) {
            // Runs block as a coroutine in a scope built from the context chain, and ties
            // cancellation of the caller's future to the job found in that chain.
            case 15: {
                final ContextChain coroutineState = (ContextChain) this.arg1;
                final StartMode start = (StartMode) this.arg2;
                final FoldOperation block = (FoldOperation) this.arg3;
                // The job may be absent from the chain; the cancel lambda then does nothing.
                final JobHandle job = (JobHandle) coroutineState.get(PreferencesSerializer.KIND_EIGHT);
                // Cancelling the future cancels the job.
                final Runnable cancelJob = () -> {
                    if (job != null) {
                        job.cancel(null);
                    }
                };
                final ResultCollector callbackRegistry = arguments.collector;
                // If there is no collector, no listener is registered, and cancelling the future
                // cannot reach the job.
                if (callbackRegistry != null) {
                    callbackRegistry.addListener(cancelJob, DirectExecutor.INSTANCE);
                }
                // The launched block gets arguments through the ZoneCallback (tag 6). The value
                // returned by launch is returned from evaluate as it is.
                return CoroutineUtils.launch(GlanceUtils.createCoroutineScope(coroutineState), null, start, new ZoneCallback(block, arguments, null, 6), 1);
            }
            default: {
                // Runs the lazy value on the executor and reports its outcome to arguments, while
                // the string slot is returned to the caller.
                final Executor executor = (Executor) this.arg1;
                final String s = (String) this.arg2;
                final LazyValue lazyValue = (LazyValue) this.arg3;
                // The flag starts false and is shared by the cancel listener and the run step. It
                // is the only link between them.
                final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // DirectExecutor makes the listener run on whichever thread completes the
                // cancellation.
                final Runnable cancelListener = () -> atomicBoolean.set(true);
                final ResultCollector callbackRegistry2 = arguments.collector;
                if (callbackRegistry2 != null) {
                    callbackRegistry2.addListener(cancelListener, DirectExecutor.INSTANCE);
                }
                // The work is handed to the executor, and the string is returned at once without
                // waiting for it. A cancelled future skips the work.
                executor.execute(() -> {
                    // The flag is read only once, before invoke. A cancellation that arrives after
                    // this check does not stop the work or its report.
                    if (atomicBoolean.get()) {
                        return;
                    }
                    try {
                        // Any throwable from invoke, errors included, goes to onFailure, so every
                        // run that passes the check reports exactly one outcome.
                        arguments.onSuccess(lazyValue.invoke());
                    } catch (Throwable t) {
                        arguments.onFailure(t);
                    }
                });
                return s;
            }
        }
    }

    /**
     * Combines the string from task4, the current instance-ID token and the string from task5 into
     * AuthTokens, returned as an already-completed task.
     */
    @Override
    public com.google.android.gms.tasks.Task then(final Object o) {
        final com.google.android.gms.tasks.Task task4 = (com.google.android.gms.tasks.Task) this.arg1;
        final DualSourceBinder binder = (DualSourceBinder) this.arg2;
        final com.google.android.gms.tasks.Task task5 = (com.google.android.gms.tasks.Task) this.arg3;
        // The result is read without waiting, so task4 and task5 must already have completed with
        // values when this continuation runs.
        final String s = (String) task4.getResult();
        final FirebaseInstanceId instanceId = ((InstanceIdAccessImpl) binder.secondary.get()).instanceId;
        FirebaseInstanceId.c(instanceId.b);
        final Token token = instanceId.e(ExpandableDialogController.resolveSenderId(instanceId.b), "*");
        if (instanceId.h(token)) {
            // The check and the call on the instance run while its monitor is held, so they are
            // atomic with respect to other code synchronized on the same instance.
            synchronized (instanceId) {
                if (!instanceId.g) {
                    instanceId.g(0L);
                }
            }
        }
        String tokenValue;
        // A missing token leaves the instance-ID value null in AuthTokens instead of failing the
        // task.
        if (token == null) {
            tokenValue = null;
        }
        else {
            tokenValue = token.token;
        }
        return IconEditHelper.completedTask(new AuthTokens(s, tokenValue, (String) task5.getResult()));
    }

    /**
     * Stores the chosen grid size in the preferences, then refreshes the grid and saves.
     */
    @Override
    public void onGridSizeSelected(final int n, final int n2) {
        final IoTaskHost ioTaskHost = (IoTaskHost) this.arg1;
        final FpPreferences fpPreferences = (FpPreferences) this.arg2;
        final GridLayoutResult gridLayoutResult = (GridLayoutResult) this.arg3;
        // Columns and rows are written before updateGrid and savePreferences, so both calls see
        // the new size.
        fpPreferences.columns = n;
        fpPreferences.rows = n2;
        ioTaskHost.updateGrid(gridLayoutResult, fpPreferences);
        ioTaskHost.savePreferences(fpPreferences);
    }

    @Override
    public Object apply(final Object o) {
        switch (this.caseId) {
            // Runs inside the store's transaction with the open database as o. It returns the new
            // event row id, or -1 when the store is already full.
            case 24: {
                final EventStore eventStore = (EventStore) this.arg1;
                final EventInternal eventInternal = (EventInternal) this.arg2;
                final TransportContext retryRequest = (TransportContext) this.arg3;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) o;
                // The database size is page count times page size. For example, 2,000 pages of
                // 4,096 bytes give 8,192,000 bytes.
                final long simpleQueryForLong = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                final EventStoreConfig config = eventStore.config;
                // The fullness check runs before any insert, so a rejected event leaves no rows.
                // It counts one CACHE_FULL drop for the event's transport name.
                if (simpleQueryForLong >= config.maxStorageSizeInBytes) {
                    eventStore.recordDroppedEvents(1L, EventDropReason.CACHE_FULL, eventInternal.transportName);
                    return -1L;
                }
                // An existing transport-context row is reused. Otherwise a new one is inserted
                // with next_request_ms 0 and, when present, the payload bytes Base64-encoded as
                // extras.
                final Long contextId = EventStore.findContextId(sqLiteDatabase, retryRequest);
                long longValue;
                if (contextId != null) {
                    longValue = contextId;
                }
                else {
                    final ContentValues values = new ContentValues();
                    values.put("backend_name", retryRequest.backendName);
                    values.put("priority", PriorityMapper.toInt(retryRequest.priority));
                    values.put("next_request_ms", (Integer) 0);
                    final byte[] extras = retryRequest.payload;
                    if (extras != null) {
                        values.put("extras", Base64.encodeToString(extras, 0));
                    }
                    // SQLiteDatabase.insert returns -1 on failure; that -1 would then be written
                    // as the event's context_id.
                    longValue = sqLiteDatabase.insert("transport_contexts", null, values);
                }
                final int maxBlobSize = config.maxBlobByteSizePerRow;
                final byte[] payloadBytes = eventInternal.encodedPayload.bytes;
                // A payload exactly as long as the limit is still inline. A longer one stores an
                // empty payload column and keeps its bytes only in event_payloads.
                final boolean inline = payloadBytes.length <= maxBlobSize;
                final ContentValues values2 = new ContentValues();
                values2.put("context_id", longValue);
                values2.put("transport_name", eventInternal.transportName);
                values2.put("timestamp_ms", eventInternal.eventMillis);
                values2.put("uptime_ms", eventInternal.uptimeMillis);
                values2.put("payload_encoding", eventInternal.encodedPayload.encoding.name);
                values2.put("code", eventInternal.code);
                values2.put("num_attempts", (Integer) 0);
                values2.put("inline", Boolean.valueOf(inline));
                values2.put("payload", inline ? payloadBytes : new byte[0]);
                values2.put("product_id", eventInternal.productId);
                values2.put("pseudonymous_id", eventInternal.pseudonymousId);
                values2.put("experiment_ids_clear_blob", eventInternal.experimentIdsClear);
                values2.put("experiment_ids_encrypted_blob", eventInternal.experimentIdsEncrypted);
                final long insert = sqLiteDatabase.insert("events", null, values2);
                if (!inline) {
                    // Payloads larger than one row are split into ordered chunks.
                    for (int i = 1, ceil = (int) Math.ceil((double) payloadBytes.length / maxBlobSize); i <= ceil; ++i) {
                        // Example: a 250,000-byte payload with a 100,000-byte limit gives ceil = 3
                        // chunks, covering [0, 100000), [100000, 200000) and [200000, 250000),
                        // numbered 1 to 3.
                        final byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payloadBytes.length));
                        final ContentValues values3 = new ContentValues();
                        values3.put("event_id", insert);
                        values3.put("sequence_num", i);
                        values3.put("bytes", copyOfRange);
                        sqLiteDatabase.insert("event_payloads", null, values3);
                    }
                }
                // Each metadata entry becomes one event_metadata row keyed by the new event's row
                // id.
                for (Iterator iterator = Collections.unmodifiableMap(eventInternal.metadata).entrySet().iterator(); iterator.hasNext();) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final ContentValues values4 = new ContentValues();
                    values4.put("event_id", insert);
                    values4.put("name", (String) entry.getKey());
                    values4.put("value", (String) entry.getValue());
                    sqLiteDatabase.insert("event_metadata", null, values4);
                }
                // The returned row id is what execute receives back from inTransaction.
                return insert;
            }
            case 25: {
                final EventStore eventStore2 = (EventStore) this.arg1;
                final ArrayList list = (ArrayList) this.arg2;
                final TransportContext retryRequest2 = (TransportContext) this.arg3;
                // Turns every cursor row into a PersistedEvent appended to the caller's list in
                // arg2, all sharing the transport context in arg3. The method itself returns null.
                final Cursor cursor = (Cursor) o;
                while (cursor.moveToNext()) {
                    final long long1 = cursor.getLong(0);
                    final boolean inline = cursor.getInt(7) != 0;
                    final IconLoader builder = new IconLoader(0);
                    builder.metadata = new HashMap();
                    final String string = cursor.getString(1);
                    // A row with a null transport name is reported and ends the loop, so it and
                    // every later row are left out, while earlier rows stay in the list.
                    if (string == null) {
                        ErrorReporter5.reportError("Null transportName");
                        break;
                    }
                    builder.primary = string;
                    builder.config = cursor.getLong(2);
                    builder.dataSource = cursor.getLong(3);
                    if (inline) {
                        final String string2 = cursor.getString(4);
                        Encoding encoding;
                        // In both the inline and chunked branches, a null encoding column falls
                        // back to EventStore.DEFAULT_ENCODING.
                        if (string2 == null) {
                            encoding = EventStore.DEFAULT_ENCODING;
                        }
                        else {
                            encoding = new Encoding(string2);
                        }
                        builder.requestCounter = new EncodedPayload(encoding, cursor.getBlob(5));
                    }
                    else {
                        final String string3 = cursor.getString(4);
                        Encoding defaultEncoding;
                        if (string3 == null) {
                            defaultEncoding = EventStore.DEFAULT_ENCODING;
                        }
                        else {
                            defaultEncoding = new Encoding(string3);
                        }
                        // Chunks are queried ordered by sequence_num, so joining them restores the
                        // bytes in the order they were split.
                        final Cursor query = eventStore2.getDatabase().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(long1) }, null, null, "sequence_num");
                        byte[] array;
                        try {
                            final ArrayList list2 = new ArrayList();
                            int total = 0;
                            while (query.moveToNext()) {
                                final byte[] blob = query.getBlob(0);
                                list2.add(blob);
                                total += blob.length;
                            }
                            // The first pass sums the chunk lengths to size the array. Chunks of
                            // 100,000, 100,000 and 50,000 bytes give a 250,000-byte array filled
                            // at offsets 0, 100,000 and 200,000.
                            array = new byte[total];
                            int offset = 0;
                            for (int i2 = 0; i2 < list2.size(); ++i2) {
                                final byte[] array2 = (byte[]) list2.get(i2);
                                System.arraycopy(array2, 0, array, offset, array2.length);
                                offset += array2.length;
                            }
                        }
                        finally {
                            // Closing in finally releases the payload cursor even if reading or
                            // copying throws.
                            query.close();
                        }
                        builder.requestCounter = new EncodedPayload(defaultEncoding, array);
                    }
                    // Columns 6 and 8 to 11 can be null. Each one is copied only when present, and
                    // otherwise that builder field is left untouched.
                    if (!cursor.isNull(6)) {
                        builder.keyIds = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        builder.requestIds = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        builder.callbacks = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        builder.taskRunner = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        builder.loaderHolder = cursor.getBlob(11);
                    }
                    final EventInternal event = builder.build();
                    list.add(new PersistedEvent(long1, retryRequest2, event));
                }
                return null;
            }
            // Groups dropped-event rows by the string in column 0, then builds a summary from
            // those groups, the last metrics upload time, the database size and an id from the
            // store's provider.
            default: {
                final EventStore eventStore3 = (EventStore) this.arg1;
                final HashMap hashMap = (HashMap) this.arg2;
                final TaggedHolder taggedHolder = (TaggedHolder) this.arg3;
                final ArrayList list3 = (ArrayList) taggedHolder.first;
                final Cursor cursor2 = (Cursor) o;
                eventStore3.getClass();
                while (cursor2.moveToNext()) {
                    final String string4 = cursor2.getString(0);
                    final int int1 = cursor2.getInt(1);
                    EventDropReason reason = EventDropReason.REASON_UNKNOWN;
                    // Code 0 and any unlisted code give REASON_UNKNOWN; codes 1 to 6 map to named
                    // reasons, for example 4 to MAX_RETRIES_REACHED.
                    if (int1 != 0) {
                        if (int1 == 1) {
                            reason = EventDropReason.MESSAGE_TOO_OLD;
                        } else if (int1 == 2) {
                            reason = EventDropReason.CACHE_FULL;
                        } else if (int1 == 3) {
                            reason = EventDropReason.PAYLOAD_TOO_BIG;
                        } else if (int1 == 4) {
                            reason = EventDropReason.MAX_RETRIES_REACHED;
                        } else if (int1 == 5) {
                            reason = EventDropReason.INVALID_PAYLOD;
                        } else if (int1 == 6) {
                            reason = EventDropReason.SERVER_ERROR;
                        } else {
                            // An unlisted code such as 9 is only logged as a warning, and its row
                            // is still counted as REASON_UNKNOWN.
                            MiscUtils.logWarning("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", int1);
                        }
                    }
                    final long long2 = cursor2.getLong(2);
                    // Each group's list is created the first time its key appears. The map comes
                    // from arg2, so groups already in it are kept and extended.
                    if (!hashMap.containsKey(string4)) {
                        hashMap.put(string4, new ArrayList());
                    }
                    ((List) hashMap.get(string4)).add(new DroppedEvent(long2, reason));
                }
                // One SectionInfo per group is appended to the list held in taggedHolder.first, in
                // HashMap order, which is unspecified.
                for (final Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                    int sectionDefault = SectionInfo.DEFAULT_VALUE;
                    new ArrayList();
                    list3.add(new SectionInfo((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                // The current time is read before the transaction starts. MetricsState receives
                // the stored last upload time first and this time second.
                final long now = eventStore3.clock.getTime();
                final SQLiteDatabase database = eventStore3.getDatabase();
                database.beginTransaction();
                MetricsState metricsState;
                try {
                    final Cursor cursor3 = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        // Precondition: global_log_event_state holds at least one row, because
                        // getLong is read right after moveToNext.
                        cursor3.moveToNext();
                        final long lastUpload = cursor3.getLong(0);
                        metricsState = new MetricsState(lastUpload, now);
                    } finally {
                        cursor3.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached; if the
                    // read throws, the transaction is rolled back and the exception propagates.
                    database.endTransaction();
                }
                taggedHolder.second = metricsState;
                final long pageCount = eventStore3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The size is computed the same way as in case 24, but it is reported against the
                // maximum of EventStoreConfig.DEFAULT rather than this store's own config.
                final long databaseSize = eventStore3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                final long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                final StorageMetrics storageMetrics = new StorageMetrics(databaseSize, maxSize);
                taggedHolder.third = new StorageMetricsSource(storageMetrics);
                taggedHolder.fourth = (String) eventStore3.idProvider.get();
                // The summary reads back the holder fields set just above, with the section list
                // wrapped as unmodifiable.
                return new DroppedEventsSummary((MetricsState) taggedHolder.second, Collections.unmodifiableList(list3), (StorageMetricsSource) taggedHolder.third, (String) taggedHolder.fourth);
            }
        }
    }

    /**
     * The caseId has to match the method that will be invoked and the slot types that method's
     * branch casts to.
     */
    public SwitchingCallback(final Object arg1, final Object arg2, final Object arg3, final int caseId) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * The loaded list and schedule are not handled on the callback's thread. A DispatchTask (tag
     * 8) carrying them with the screen, context and runnable is posted through
     * ThreadUtils.runOnMain.
     */
    @Override
    public void onDataLoaded(final ForecastSchedule schedule, final ArrayList list) {
        final MetroScreen desktopController = (MetroScreen) this.arg1;
        final Context context = (Context) this.arg2;
        final Runnable runnable = (Runnable) this.arg3;
        ThreadUtils.runOnMain(new DispatchTask(desktopController, context, runnable, list, schedule, 8));
    }

    /**
     * The new value and flag are handed, with the entry and the consumer, to a ScheduledTimeUpdate
     * run through ThreadUtils.execute instead of being applied inline.
     */
    public void onValueChanged(final long n, final boolean b) {
        final MetroScreen desktopController = (MetroScreen) this.arg1;
        final ScheduleEntry scheduleEntry = (ScheduleEntry) this.arg2;
        final LongConsumer longConsumer = (LongConsumer) this.arg3;
        ThreadUtils.execute(new ScheduledTimeUpdate(desktopController, b, scheduleEntry, n, longConsumer));
    }

    @Override
    public void applyChips(final ChipGroup chipGroup, final ArrayList list) {
        final ChipsHolder chipsHolder = (ChipsHolder) this.arg1;
        final FirstRunDraftUpdater resultListener = (FirstRunDraftUpdater) this.arg2;
        final SettingGroup source = (SettingGroup) this.arg3;
        // Selection changes that arrive while the holder's updating flag is set are ignored.
        if (chipsHolder.updating) {
            return;
        }
        // Only the first selected chip id is looked up, and an empty selection changes nothing.
        if (!list.isEmpty()) {
            for (final Map.Entry entry : (Set<Map.Entry>) chipsHolder.chipIds.entrySet()) {
                // Every chipIds key whose id equals that first id is passed in turn to
                // updateDraftField under the setting group's key.
                if (((Integer) entry.getValue()).equals(list.get(0))) {
                    resultListener.updateDraftField(source.key, (String) entry.getKey());
                }
            }
        }
    }

    @Override
    public void accept(final Object o) {
        final ShortcutTask pageController = (ShortcutTask) this.arg1;
        final HomeMetadataRepository itemRepository = (HomeMetadataRepository) this.arg2;
        final TaskRunnable4 pageHost = (TaskRunnable4) this.arg3;
        // The accepted object has to be a LauncherItemEntity, and only its id is used. The numbers
        // 208 and 4 are passed through as given.
        final LauncherItemEntity metadata = ItemFactory.createNamedItem(208, ((LauncherItemEntity) o).id, "METRO_HOME");
        // The style is set before addItem, so the stored item already carries it.
        metadata.launcherStyle = 4;
        itemRepository.addItem(metadata, new AppCardMessageHandler(pageController, pageHost, itemRepository));
    }

    /**
     * Builds a launcher item for the changed entity and adds its view to the page, using one of
     * two layout schemes depending on the page's type.
     */
    @Override
    public void onItemChanged(final LauncherItemEntity itemInfo) {
        final ComponentContext context = (ComponentContext) this.arg1;
        final Object page = this.arg2;
        final Consumer2 consumer2 = (Consumer2) this.arg3;
        // A null entity, or a factory that returns no item, leaves the page unchanged and skips
        // the consumer.
        if (itemInfo != null) {
            final BaseLauncherActivity baseLauncherActivity = (BaseLauncherActivity) context;
            final Deletable item = baseLauncherActivity.getWorkspace().getLauncherItemFactory().createItem(itemInfo);
            if (item != null) {
                if (page instanceof ChildRefreshable) {
                    // A DropTarget's page (SyncEngine.runStackMerge) lays its items out by anchors.
                    ((ChildRefreshable) page).addView(item.getView(), CommonUtils3.fillLayoutParams(itemInfo, (ChildRefreshable) page, null));
                } else {
                    // Any page that is not ChildRefreshable has to be an ItemModel, laid out from
                    // its cell size; any other type fails this cast.
                    ItemModel itemModel = (ItemModel) page;
                    itemModel.addView(item.getView(), AnalyticsLogger.createLayoutParams(itemInfo, itemModel.getCellSize(), null));
                }
                // A new item is made editable immediately if edit mode is active, so it matches
                // the items already in edit mode.
                if (((EditModeController) baseLauncherActivity.launcherHost.touchController.touchState.editMode).active) {
                    item.setEditable(true);
                }
                // The consumer is optional and receives the new item only after it has been added.
                if (consumer2 != null) {
                    consumer2.accept(item);
                }
            }
        }
    }

    /**
     * Reorders the loaded apps to follow the keys in arg2, then passes them with arg3 to
     * collectShortcuts.
     */
    @Override
    public void onResult(final List list) {
        final AppQueryHelper itemFactoryBinder = (AppQueryHelper) this.arg1;
        final ArrayList list2 = (ArrayList) this.arg2;
        final ArrayList list3 = (ArrayList) this.arg3;
        itemFactoryBinder.getClass();
        // Apps are indexed by appKey; if two items share a key, the later one replaces the
        // earlier.
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final LauncherAppItem item = (LauncherAppItem) iterator.next();
            linkedHashMap.put(item.appKey, item);
        }
        final ArrayList list4 = new ArrayList();
        // The output follows the key order of arg2. Missing keys are skipped, and a repeated key
        // adds the same item twice: keys [b, x, a, b] with apps a and b give [b, a, b].
        for (final String str : (ArrayList<String>) list2) {
            if (linkedHashMap.containsKey(str)) {
                list4.add((LauncherAppItem) linkedHashMap.get(str));
            }
        }
        itemFactoryBinder.collectShortcuts(list4, list3, false);
    }

    @Override
    public void onResults(final ArrayList list) {
        final AppDrawerView appDrawerView = (AppDrawerView) this.arg1;
        final String s = (String) this.arg2;
        final List list2 = (List) this.arg3;
        // The ListTask (tag 15) with the drawer, string and both lists runs through
        // ThreadUtils.execute instead of on this call's thread.
        final ListTask runnable = new ListTask(appDrawerView, s, list, list2, 15);
        ThreadUtils.execute(runnable);
    }

    /**
     * Advances the first-run animation to tick n: the backdrop moves during an early window and is
     * then hidden, while one eased progress value drives the touch hint.
     */
    @Override
    public void onTick(final long n) {
        final FirstRunModeView firstRunModeView = (FirstRunModeView) this.arg1;
        final float[] array = (float[]) this.arg2;
        final float[] array2 = (float[]) this.arg3;
        final BackdropView backdropLayer = firstRunModeView.backdrop;
        // Below 200 the backdrop's two coordinates go from array to array2 along EASE_IN with
        // scale 1. At n = 100 the fraction is EASE_IN applied to 0.5.
        if (n < 200L) {
            final float fraction = FirstRunModeView.EASE_IN.interpolate(n / 200.0f);
            backdropLayer.setTransform(CubicBezierInterpolator.lerp(array[0], array2[0], fraction), CubicBezierInterpolator.lerp(array[1], array2[1], fraction), 1.0f, 1.0f);
        }
        else {
            // From 200 on, the backdrop is hidden rather than moved, so its last position is
            // whatever the previous tick set.
            backdropLayer.setVisibility(View.INVISIBLE);
        }
        // The same eased value is written to both progress and pulse.
        final float progress = CubicBezierInterpolator.elapsedProgress(n, 160L, 620L);
        final TouchHintView touchHintView = firstRunModeView.phoneScreen;
        touchHintView.getClass();
        touchHintView.progress = CubicBezierInterpolator.EASE.interpolate(progress);
        touchHintView.pulse = CubicBezierInterpolator.EASE.interpolate(progress);
        // invalidate asks the hint view to redraw with the new values.
        touchHintView.invalidate();
    }

    /**
     * Applies an entitlement result and then runs taskRunnable4 exactly once on every path.
     */
    public void handleResult(final boolean b) {
        final StateHolder2 stateHolder2 = (StateHolder2) this.arg1;
        final EntitlementState event2 = (EntitlementState) this.arg2;
        final TaskRunnable4 taskRunnable4 = (TaskRunnable4) this.arg3;
        try {
            // false registers a Command for the event with the pro-state source; true sets the
            // flag keyed by the event's payload.
            if (!b) {
                ((ProStateSource) stateHolder2.data).register(new Command(1, stateHolder2, event2));
            }
            else {
                final String key = event2.payload;
                ((LauncherPrefs) stateHolder2.extra).getClass();
                LauncherPrefs.setFlag(key, true);
            }
        }
        catch (RuntimeException ex) {}
        catch (Throwable ex) {
            // A throwable that is not a RuntimeException still runs taskRunnable4 first and is
            // then rethrown; a RuntimeException from the runnable here is ignored.
            try {
                taskRunnable4.run();
            }
            catch (RuntimeException ex2) {}
            throw ex;
        }
        // This point is reached after success or after a RuntimeException from the body was
        // ignored; the runnable's own RuntimeExceptions are ignored too.
        try {
            taskRunnable4.run();
        }
        catch (RuntimeException ex3) {}
    }

    @Override
    public Object transform(final com.google.android.gms.tasks.Task task) {
        switch (this.caseId) {
            // Cases 5, 6 and the default only forward the three slots and the completed task to
            // static library helpers.
            case 5:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.arg1, (com.google.android.gms.tasks.Task) this.arg2, (com.google.android.gms.tasks.Task) this.arg3, task);
            case 6:
                return CrashlyticsTasks.a((TaskCompleter) this.arg1, (AtomicBoolean) this.arg2, (Callback4) this.arg3, task);
            case 9: {
                final ConfigRequestTemplate configRequestTemplate = (ConfigRequestTemplate) this.arg1;
                final String s = (String) this.arg2;
                final HashMap hashMap = (HashMap) this.arg3;
                // getClass is called only as a null check on the incoming task.
                task.getClass();
                com.google.android.gms.tasks.Task task4;
                // A failed input task gives a failed task carrying the same exception, and no
                // request is sent.
                if (!task.isSuccessful()) {
                    final Exception ex = task.getException();
                    ex.getClass();
                    task4 = IconEditHelper.failedTask(ex);
                }
                else {
                    final AuthTokens authTokens = (AuthTokens) task.getResult();
                    // The default URL fills urlFormat with region, project id and the name s, in
                    // that order.
                    final String format = String.format(configRequestTemplate.urlFormat, configRequestTemplate.region, configRequestTemplate.projectId, s);
                    final String origin = configRequestTemplate.customOrigin;
                    String string = format;
                    // A custom origin replaces the whole formatted URL: origin O and name sum give
                    // O/sum.
                    if (origin != null) {
                        string = origin + "/" + s;
                    }
                    URL url;
                    try {
                        // A malformed URL is reported and transform returns null instead of a
                        // task.
                        url = new URL(string);
                    }
                    catch (MalformedURLException cause) {
                        ErrorReporter3.report(cause);
                        return null;
                    }
                    final HashMap hashMap2 = new HashMap();
                    configRequestTemplate.serializer.getClass();
                    // The body is a JSON object with a single data key holding the encoded map
                    // from the slot.
                    hashMap2.put("data", LegacyRebuildHelper.encodeJson(hashMap));
                    final JSONObject jsonObject = new JSONObject((Map) hashMap2);
                    okhttp3.MediaType mediaType;
                    // If the media type cannot be parsed, the body is created with a null media
                    // type.
                    try {
                        mediaType = okhttp3.MediaType.get("application/json");
                    }
                    catch (IllegalArgumentException ex2) {
                        mediaType = null;
                    }
                    final String string2 = jsonObject.toString();
                    string2.getClass();
                    final okhttp3.RequestBody body = okhttp3.RequestBody.create(string2, mediaType);
                    final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.method("POST", body);
                    authTokens.getClass();
                    final String authToken = authTokens.authToken;
                    // Each header is added only when its token is non-null. With only an auth
                    // token, just Authorization is sent, as "Bearer " plus the token.
                    if (authToken != null) {
                        requestBuilder.header("Authorization", "Bearer " + authToken);
                    }
                    final String instanceIdToken = authTokens.instanceIdToken;
                    if (instanceIdToken != null) {
                        requestBuilder.header("Firebase-Instance-ID-Token", instanceIdToken);
                    }
                    final String appCheckToken = authTokens.appCheckToken;
                    if (appCheckToken != null) {
                        requestBuilder.header("X-Firebase-AppCheck", appCheckToken);
                    }
                    final okhttp3.OkHttpClient baseClient = configRequestTemplate.client;
                    baseClient.getClass();
                    // A client with 70-second read and write timeouts is built for each call from
                    // the template's client, which is left as it was.
                    final long timeout = 70L;
                    final TimeUnit seconds = TimeUnit.SECONDS;
                    final okhttp3.OkHttpClient client = baseClient.newBuilder()
                            .readTimeout(timeout, seconds)
                            .writeTimeout(timeout, seconds)
                            .build();
                    final okhttp3.Request build = requestBuilder.build();
                    final okhttp3.Call httpCall = client.newCall(build);
                    final TaskCompleter taskSource = new TaskCompleter();
                    // The call runs asynchronously, and the method returns taskSource's task right
                    // away. That task finishes only when the DynamicHolder (tag 28) given to
                    // enqueue completes taskSource.
                    httpCall.enqueue(new DynamicHolder(taskSource, configRequestTemplate, false, 28));
                    task4 = taskSource.task;
                    task4.getClass();
                }
                return task4;
            }
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.arg1, (com.google.android.gms.tasks.Task) this.arg2, (com.google.android.gms.tasks.Task) this.arg3, task);
        }
    }
}
