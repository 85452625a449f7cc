/*
 * Implements many callback and provider interfaces in one class and chooses its behaviour from the
 * kind field and the object held in payload. Each method casts payload to the type it expects, so
 * an instance is only valid for the methods that match the constructor that built it. Roles
 * include one-way binder calls, routing log calls to a log level, loading icons with a fallback
 * retry, tracking consent sources in an EnumMap, finishing a billing proxy activity, and counting
 * down a latch on task completion. Most constructors fix kind themselves; the two-argument
 * constructor takes it from the caller.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiRoleAdapter implements Consumer3, RemoteOperation, SuccessCallback, FutureCaller, ObjectSupplier, ValueProvider, ItemDispatcher, ResultCallback, CompletionHook, FailureListener, CancelListener, ValueProvider2, UploadCallback {
    /**
     * Fixed at construction and read by accept(Object, Object), call(), get(), provide() and
     * toString() to pick a branch.
     */
    public final int kind;
    /**
     * A payload of the wrong type for the method called causes a ClassCastException at the cast.
     */
    public final Object payload;

    public MultiRoleAdapter(int kind) {
        this.kind = kind;
        // Kind 5 gets an empty EnumMap keyed by ConsentKind. Every other kind gets a
        // CountDownLatch of 1, which onSuccess, onFailure and onCanceled count down, so a waiter
        // is released by whichever of them comes first.
        if (kind != 5) {
            this.payload = new CountDownLatch(1);
        } else {
            this.payload = new EnumMap(ConsentKind.class);
        }
    }

    public static MultiRoleAdapter fromSymbol(String equivalenceSymbol) {
        ConsentLevel level = ConsentLevel.UNINITIALIZED;
        // Only a one-character symbol is parsed. A null, empty or longer string, for example "ab",
        // keeps UNINITIALIZED.
        if (!TextUtils.isEmpty(equivalenceSymbol) && equivalenceSymbol.length() <= 1) {
            level = ConsentParser.levelFor(equivalenceSymbol.charAt(0));
        }
        return new MultiRoleAdapter(9, level);
    }

    public MultiRoleAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The options argument is not stored. The instance is kind 1 and holds the adapter.
     */
    public MultiRoleAdapter(PostHolder postsAdapter, ExtraOptions options) {
        this.kind = 1;
        this.payload = postsAdapter;
    }

    /**
     * Only the byte array is kept; the callback argument is not stored.
     */
    public MultiRoleAdapter(PhenotypeCallbackStub callback, byte[] bArr) {
        this.kind = 12;
        this.payload = bArr;
    }

    public MultiRoleAdapter(CodedEncoder outputWriter) {
        this.kind = 19;
        this.payload = outputWriter;
        // Links the encoder back to this adapter, so both refer to each other from construction
        // on.
        outputWriter.wrapper = this;
    }

    public MultiRoleAdapter(EnumMap enumMap) {
        this.kind = 5;
        EnumMap enumMap2 = new EnumMap(ConsentKind.class);
        this.payload = enumMap2;
        // The entries are copied into a fresh map, so later puts here do not change the caller's
        // map.
        enumMap2.putAll(enumMap);
    }

    public void setResult(PendingResult result) {
        ((AtomicReference) this.payload).set(result);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TaskCompleter source = (TaskCompleter) obj2;
            // Kind 2 sends a record over binder. Every other kind sends a phenotype request.
            switch (this.kind) {
                case 2: {
                    ServiceProxy service = ((RecordClient) obj).getService();
                    RecordParcel record = (RecordParcel) this.payload;
                    Parcel parcelObtain = Parcel.obtain();
                    parcelObtain.writeInterfaceToken(service.descriptor);
                    parcelObtain.writeInt(1);
                    record.writeToParcel(parcelObtain, 0);
                    try {
                        // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, so no
                        // reply parcel is read. The finally block recycles the parcel even when
                        // transact throws.
                        service.remote.transact(1, parcelObtain, null, 1);
                    } finally {
                        parcelObtain.recycle();
                    }
                    // The task completes with null as soon as the one-way call returns, without
                    // waiting for the remote side.
                    source.setResult(null);
                    return;
                }
                default: {
                    BaseServiceClient client = (PhenotypeClient) obj;
                    // The task completer is wrapped in the callback stub sent with the request, so
                    // the result comes back through that callback rather than here.
                    PhenotypeCallbackStub callback = new PhenotypeCallbackStub(source);
                    ServiceProxy service = client.getService();
                    byte[] request = ((PhenotypeRequest) this.payload).toBytes();
                    Parcel parcel = service.obtainParcel();
                    AppUtils3.writeInterface(parcel, callback);
                    parcel.writeByteArray(request);
                    service.transactOneway(parcel, 31);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones, is rethrown unchanged through sneakyThrow
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void report(String taskName, int hash, Throwable error, byte[] errorData, Map recommendations) {
        ((ServiceContext) this.payload).handleReport(taskName, hash, error, errorData, recommendations);
    }

    /**
     * level is one-based: 1 gives the default logger, 2 gives error, 4 gives info and 5 gives
     * warnings. Any other value, including 3, 0 or a negative number, gives debug. Each branch
     * first passes the log service to checkInitialized.
     */
    public void log(int level, String str, List list, boolean flagged, boolean alternate) {
        ContextComponent component = (LogForwarder) this.payload;
        WrapHaps9 lVar;
        switch (level - 1) {
            case 0: {
                LogService l3 = ((ComponentContext2) component.context).logService;
                ComponentContext2.checkInitialized(l3);
                lVar = l3.logger;
                break;
            }
            // Each branch here, whatever flagged and alternate are, selects the error logger. The
            // same holds for warnings in case 4.
            case 1:
                if (flagged) {
                    LogService l4 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l4);
                    lVar = l4.error;
                } else if (!alternate) {
                    LogService l5 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l5);
                    lVar = l5.error;
                } else {
                    LogService l6 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l6);
                    lVar = l6.error;
                }
                break;
            case 3: {
                LogService l7 = ((ComponentContext2) component.context).logService;
                ComponentContext2.checkInitialized(l7);
                lVar = l7.info;
                break;
            }
            case 4:
                if (flagged) {
                    LogService l8 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l8);
                    lVar = l8.warnings;
                } else if (!alternate) {
                    LogService l9 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l9);
                    lVar = l9.warnings;
                } else {
                    LogService l10 = ((ComponentContext2) component.context).logService;
                    ComponentContext2.checkInitialized(l10);
                    lVar = l10.warnings;
                }
                break;
            default: {
                LogService l11 = ((ComponentContext2) component.context).logService;
                ComponentContext2.checkInitialized(l11);
                lVar = l11.debug;
                break;
            }
        }
        // The list size chooses the overload: one, two or three arguments are passed along. For
        // three, the message goes first.
        switch (list.size()) {
            case 1:
                lVar.logValue(list.get(0), str);
                break;
            case 2:
                lVar.logValues(list.get(0), list.get(1), str);
                break;
            case 3:
                lVar.logMessage(str, list.get(0), list.get(1), list.get(2));
                break;
            // An empty list or one with more than three entries logs only the message, and the
            // arguments are dropped.
            default:
                lVar.log(str);
                break;
        }
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        switch (this.kind) {
            // Kind 14 submits the payload Callable to InlineExecutor.INSTANCE.
            case 14:
                return Futures.submit((Callable) this.payload, InlineExecutor.INSTANCE);
            default:
                IconLoader loader = (IconLoader) this.payload;
                SequentialExecutor executor = (SequentialExecutor) loader.requestIds;
                // Futures.getDone throws unless the URI future has already completed, so this
                // branch requires it to be done before call() runs.
                Uri uri = (Uri) Futures.getDone((ListenableFuture) loader.callbacks);
                ListenableFuture future;
                try {
                    future = Futures.immediateFuture(loader.load(uri));
                } catch (IOException e) {
                    FallbackPolicy policy = (FallbackPolicy) loader.config;
                    // An AbortException, thrown directly or as the cause, fails the future at once
                    // with no recovery.
                    if (!(e instanceof AbortException) && !(e.getCause() instanceof AbortException)) {
                        RecoveryStrategy strategy = (RecoveryStrategy) policy.strategy;
                        ListenableFuture failed;
                        // Only a CorruptedDataException cause gets a retry. Any other IOException
                        // becomes a failed future.
                        if (!(e.getCause() instanceof CorruptedDataException)) {
                            failed = Futures.immediateFailedFuture(e);
                        } else {
                            // Retry with the fallback value, mapping a second failure back to the original error.
                            ListenableFuture resolved = Futures.immediateFuture(strategy.fallbackValue);
                            LoaderStep retryStep = new LoaderStep(loader, 2);
                            int marker = TraceScope.initMarker;
                            TraceSpan node = TraceManager.current();
                            // If the retry step throws an IOException, the catch maps that second
                            // failure back to the first exception e.
                            failed = Futures.catchingAsync(Futures.transformAsync(resolved, new SwitchedAsyncFunction(4, node, retryStep), executor), IOException.class, second -> Futures.immediateFailedFuture(e), InlineExecutor.INSTANCE);
                        }
                        LoaderStep step = new LoaderStep(loader, 1);
                        int marker = TraceScope.initMarker;
                        TraceSpan node = TraceManager.current();
                        // transformAsync runs step 1 only when the earlier future succeeds. A
                        // plain failed future passes straight through, so step 1 is reached only
                        // after a successful retry.
                        future = Futures.transformAsync(failed, new SwitchedAsyncFunction(4, node, step), executor);
                    } else {
                        future = Futures.immediateFailedFuture(e);
                    }
                }
                return future;
        }
    }

    /**
     * Clears the pending flag under the state's lock, so readers holding the same lock see a
     * consistent value.
     */
    @Override
    public void onComplete() {
        RefreshState state = (RefreshState) this.payload;
        synchronized (state.lock) {
            state.pending = false;
        }
    }

    /**
     * Error codes map to sources: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, and 30 to
     * INITIALIZATION. Any other code stores UNSET. The payload must be the kind-5 EnumMap.
     */
    public void putStatusCode(ConsentKind flag, int errorCode) {
        ConsentSource status = ConsentSource.UNSET;
        if (errorCode != -30) {
            if (errorCode != -20) {
                if (errorCode == -10) {
                    status = ConsentSource.MANIFEST;
                } else if (errorCode == 0) {
                    status = ConsentSource.API;
                } else if (errorCode == 30) {
                    status = ConsentSource.INITIALIZATION;
                }
            } else {
                status = ConsentSource.API;
            }
        } else {
            status = ConsentSource.TCF;
        }
        ((EnumMap) this.payload).put(flag, status);
    }

    @Override
    public void accept(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.payload;
        ActivityResult result = (ActivityResult) obj;
        Intent data = result.data;
        // The billing response code is parsed from the result intent, which may be null.
        int responseCode = BillingLogger.parseResult(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.g;
        // The code and extras are forwarded only when the activity holds a result receiver. Null
        // data sends null extras.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.resultCode;
        // A warning is logged unless resultCode is -1 (Activity.RESULT_OK) and the response code
        // is 0.
        if (resultCode != -1 || responseCode != 0) {
            BillingLogger.warn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity is finished on every path, including after a failure.
        proxyBillingActivityV2.finish();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Stores the status directly, without mapping an error code as putStatusCode does. The payload
     * must be an EnumMap.
     */
    public void put3(ConsentKind flag, ConsentSource status) {
        ((EnumMap) this.payload).put(flag, status);
    }

    /**
     * Kind 15 wraps the holder's provider in a fallback policy. Every other kind issues a read
     * call without auto-resolve, and a StatusException is replaced by the default value.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 15:
                Holder2 holder = (Holder2) this.payload;
                // The holder's provider is cast to ValueProvider2 before it is wrapped.
                return new FallbackPolicy(new RecoveryStrategy((ValueProvider2) holder.provider));
            default:
                ConfigLoader configLoader = (ConfigLoader) this.payload;
                Executor a = (Executor) configLoader.executorProvider.get();
                ConfigClient client = (ConfigClient) configLoader.clientProvider.get();
                BaseClient api = client.api;
                TaskCallBuilder builder = TaskCallBuilder.builder();
                builder.call = new TaggedRemoteCall(2, api);
                builder.features = new ApiFeature[]{ApiFeatures.readFeature};
                builder.autoResolve = false;
                // The submitCall future is converted, a StatusException is replaced by
                // Fallbacks.defaultValue, and the result is mapped by ConfigMapper. Both steps run
                // on the executor taken from executorProvider.
                ListenableFuture a2 = Futures.transform(Futures.catching(TaskFutures.toFuture(api.submitCall(0, builder.build())), StatusException.class, Fallbacks.defaultValue, a), new ConfigMapper(2, configLoader), a);
                // The listener is added to the mapped future itself and runs on the same executor
                // once that future completes.
                a2.addListener(new SwitchedRunnable(18, a2), a);
                return a2;
        }
    }

    public Object provide() {
        Object obj = this.payload;
        switch (this.kind) {
            // Kind 4 builds a click callback from the manager's parent. Other kinds read an
            // Application from the payload provider and wrap it in an AppScope.
            case 4:
                AdConsentManager manager = (AdConsentManager) obj;
                return new ClickCallback(26, (AdConsentManager) manager.parent);
            default:
                Application application = (Application) ((ValueProvider) obj).get();
                return new AppScope(application);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so callers need no throws clause. The
     * cast is erased at runtime, so the original throwable is thrown, and the method never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void dispatch(Object obj) {
        LauncherItemEntity item = (LauncherItemEntity) obj;
        // Adds a page view for the item to the workspace held by the payload's reporter, with 1000
        // as the second argument.
        WorkspaceManager.addPageView(((TaskReporter) this.payload).workspace, 1000, item);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // The kind-5 string is "1" followed by one code per ConsentKind constant, in
                // declaration order. Missing entries count as UNSET, so the length is always one
                // plus the number of constants.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentKind flag : ConsentKind.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.payload).get(flag);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Wire type 2 is length-delimited. The size must equal what the schema writes, otherwise the
     * length prefix misdescribes the body.
     */
    public void writeTagged(int i, Object obj, MessageSchema schema) throws IOException {
        CodedEncoder writer = (CodedEncoder) this.payload;
        GeneratedMessage2 message = (GeneratedMessage2) obj;
        writer.writeTag(i, 2);
        writer.writeRawVarint32(message.computeSerializedSize());
        // The body is written through a MultiCallback around the same writer, after the tag and
        // length prefix.
        schema.writeTo(message, new MultiCallback(0, writer));
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }
}
