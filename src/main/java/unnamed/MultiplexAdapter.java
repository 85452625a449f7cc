/*
 * Packs many unrelated callbacks into one class holding an int kind and an untyped target. Each
 * interface method casts target to the type it needs and then forwards to it or acts on it. Only
 * construct, onAvailable and then(Task) branch on kind, so for the others the creator must pair a
 * matching target with the interface the instance will be called through, or the cast throws
 * ClassCastException. The kind-13 and kind-19 constructors keep one of their two arguments; the
 * third constructor takes kind and target directly.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.libraries.ads.mobile.sdk.h5.H5AdsWebViewClient;
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.util.Supplier;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback object; which behaviour runs is chosen by kind.
public final class MultiplexAdapter implements SimpleCallback, IndexCallback, SuccessContinuationStep, ResultHandler2,
        BackendSender, ValueObserver, InstanceConstructor, DependencyHandler, TextCallback2, ComponentCreator,
        TaskContinuationStep, CompletionCallback, FailureListener, OnH5AdsEventListener, MenuItem.OnMenuItemClickListener,
        AppChangeListener, SuccessListener, Supplier, IoAction, NumberPicker.OnValueChangeListener, Consumer3 {
    /**
     * Read by construct, onAvailable and then(Task) to choose a branch; the values they test are
     * 4, 6, 8, 9, 10, 15, 16, 18 and 19.
     */
    public final int kind;
    /**
     * The object every callback works on; its required runtime type depends on which method is
     * called and, in the switching methods, on kind.
     */
    public final Object target;

    /**
     * Only the callback is kept and the component is dropped; onSuccess is the method here that
     * casts target to ValueCallback.
     */
    public MultiplexAdapter(MultiModeComponent multiModeComponent, ValueCallback valueCallback) {
        kind = 13;
        this.target = valueCallback;
    }

    /**
     * Returns early when z equals the entry's current isHidden, for example when hiding an already
     * hidden app. Otherwise it submits a RepositoryTask (mode 3) keyed by the entry's details and
     * profile id, carrying a ToggleAction (kind 7) for the page along with the repository.
     */
    @Override
    public void onChange(AppEntry appEntry, boolean z) {
        HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) this.target;
        if (appEntry.isHidden == z) {
            return;
        }
        AppLabelRepository settingsRepository = hiddenAppsPage.appManager;
        ToggleAction action = new ToggleAction(hiddenAppsPage, appEntry, z, 7);
        String str2 = appEntry.details;
        long j = appEntry.profileId;
        StringWrapper stringWrapper = new StringWrapper(action, z, settingsRepository, appEntry);
        DaoBase.submit(new RepositoryTask(settingsRepository, stringWrapper, str2, j, 3));
    }

    @Override
    public void invoke() {
        ((ReloadTarget) target).reload();
    }

    @Override
    public void onIndex(int i) {
        ModePicker picker = (ModePicker) this.target;
        // Indices outside 0..3 become mode 0 before applyMode runs: -1 or 4 give 0, while 2 stays
        // 2.
        picker.mode = i < 0 || i > 3 ? 0 : i;
        picker.applyMode();
    }

    /**
     * Always passes false as dispatch's second argument.
     */
    public void handle(ResultItem item) {
        ((ResultDispatcher) target).dispatch(item, false);
    }

    /**
     * POSTs the payload as gzipped JSON and turns the outcome into an HttpResult. Codes 301, 302
     * and 307 give the Location URL, 200 gives the wait parsed from the body, and other codes give
     * the bare code. A ConnectException or UnknownHostException while connecting or writing gives
     * 500; an EncodingException or another IOException gives 400.
     */
    public HttpResult send(BackendRequest request) throws IOException {
        try {
            HttpTransportBackend backend = (HttpTransportBackend) this.target;
            URL url = request.url;
            String s = MiscUtils.buildLogTag("CctTransportBackend");
            if (Log.isLoggable(s, 4)) {
                Log.i(s, String.format("Making request to: %s", url));
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed, so 301, 302 and 307 reach the Location branch below.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
            // Declared because the body is written through the GZIPOutputStream created below;
            // Accept-Encoding lets the server gzip its reply too.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.apiKey;
            // The API key header is sent only when the request has one.
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            IOException e;
            // Failures are routed by label: break openFailed lands on the 500 return, break
            // encodeFailed lands on the 400 return, and break writeFailed lands on the cleanup
            // that closes the raw stream and then classifies e2.
            openFailed: {
                Exception e1;
                encodeFailed: {
                    OutputStream outputStream;
                    Throwable e2;
                    writeFailed: {
                        OutputStream stream;
                        try {
                            // getOutputStream opens the connection, so connection failures surface
                            // here.
                            outputStream = connection.getOutputStream();
                            try {
                                // If wrapping fails, the raw stream is already open, so the
                                // writeFailed cleanup closes it.
                                stream = new GZIPOutputStream(outputStream);
                            } catch (Throwable e3) {
                                e2 = e3;
                                break writeFailed;
                            }
                        } catch (ConnectException | UnknownHostException e3) {
                            e = e3;
                            break openFailed;
                        } catch (EncodingException | IOException e3) {
                            e1 = e3;
                            break encodeFailed;
                        }
                        try {
                            DataEncoder encoder = backend.requestEncoder;
                            Object payload = request.payload;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            EncoderConfigBuilder config;
                            // The writer takes every encoder setting from the request encoder's
                            // config; finish and flush push the buffered JSON into the gzip stream
                            // before it is closed.
                            JsonValueWriter context = new JsonValueWriter(writer,
                                    (config = encoder.config).objectEncoders, config.valueEncoders,
                                    config.fallbackEncoder, config.ignoreNullValues);
                            context.encodeValue(payload);
                            context.finish();
                            context.writer.flush();
                        } catch (Throwable e3) {
                            Throwable e4 = e3;
                            try {
                                stream.close();
                            } catch (Throwable e5) {
                                try {
                                    e4.addSuppressed(e5);
                                } catch (Throwable e6) {
                                    e2 = e6;
                                    break writeFailed;
                                }
                            }
                            try {
                                throw e4;
                            } catch (Throwable e5) {
                                e2 = e5;
                                break writeFailed;
                            }
                        }
                        try {
                            // Closing the GZIPOutputStream writes the gzip trailer, so the body is
                            // complete before the response code is requested.
                            stream.close();
                        } catch (Throwable e3) {
                            e2 = e3;
                            break writeFailed;
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (ConnectException | UnknownHostException e3) {
                                e = e3;
                                break openFailed;
                            } catch (EncodingException | IOException e3) {
                                e1 = e3;
                                break encodeFailed;
                            }
                        }
                        // From here on, exceptions are not routed to 400 or 500; they propagate
                        // through the outer catch to the caller.
                        int responseCode = connection.getResponseCode();
                        Integer integer = responseCode;
                        String s1 = MiscUtils.buildLogTag("CctTransportBackend");
                        if (Log.isLoggable(s1, 4)) {
                            Log.i(s1, String.format("Status Code: %d", integer));
                        }
                        MiscUtils.logDebug("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        MiscUtils.logDebug("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Only 200 bodies are parsed; any other non-redirect code, for example 404
                        // or 503, returns just the code with no URL and a wait of 0.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new HttpResult(responseCode, null, 0L);
                            }
                            InputStream inputStream = connection.getInputStream();
                            HttpResult response;
                            try {
                                InputStream body;
                                // The reply is gunzipped only when the server labels it gzip.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    body = new GZIPInputStream(inputStream);
                                } else {
                                    body = inputStream;
                                }
                                try {
                                    // The parsed server response supplies the wait in milliseconds
                                    // that HttpResult carries back.
                                    long waitMillis = ServerResponse
                                            .parse(new BufferedReader(new InputStreamReader(body))).nextRequestWaitMillis;
                                    response = new HttpResult(responseCode, null, waitMillis);
                                } catch (Throwable e3) {
                                    // Both streams are closed even when parsing fails, with any
                                    // close errors kept as suppressed, so the parse error is the
                                    // one that surfaces.
                                    Throwable e4 = e3;
                                    if (body != null) {
                                        try {
                                            body.close();
                                        } catch (Throwable e5) {
                                            e4.addSuppressed(e5);
                                        }
                                    }
                                    throw e4;
                                }
                                if (body != null) {
                                    body.close();
                                }
                            } catch (Throwable e3) {
                                Throwable e4 = e3;
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable e5) {
                                        e4.addSuppressed(e5);
                                    }
                                }
                                throw e4;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return response;
                        }
                        String headerField = connection.getHeaderField("Location");
                        // A missing or malformed Location header makes the URL constructor throw,
                        // and that exception propagates.
                        return new HttpResult(responseCode, new URL(headerField), 0L);
                    }
                    // Closes the raw output stream, then rethrows so the catches below sort the
                    // failure into 500 or 400. Anything that is not an IOException or
                    // EncodingException escapes to the outer catch.
                    try {
                        Throwable e3 = e2;
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable e4) {
                                e3.addSuppressed(e4);
                            }
                        }
                        throw e3;
                    } catch (ConnectException | UnknownHostException e3) {
                        e = e3;
                        break openFailed;
                    } catch (EncodingException | IOException e3) {
                        e1 = e3;
                    }
                }
                MiscUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e1);
                return new HttpResult(400, null, 0L);
            }
            MiscUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResult(500, null, 0L);
        } catch (Throwable error) {
            // Rethrows the original throwable unchanged, so callers see the real IOException or
            // runtime error rather than a wrapper.
            throw throwUnchecked(error);
        }
    }

    /**
     * A null status posts ClearStatusTask (kind 0), and any other status posts a ShowStatusTask
     * with true. Both go through ThreadUtils.post rather than running inline.
     */
    @Override
    public void onChanged(Object o) {
        StatusController controller = (StatusController) this.target;
        StatusInfo info = (StatusInfo) o;
        if (info == null) {
            ThreadUtils.post(new ClearStatusTask(controller, 0));
            return;
        }
        ThreadUtils.post(new ShowStatusTask(controller, info, true));
    }

    @Override
    public Object get() {
        return IndexBackfiller.a((IndexBackfiller) target);
    }

    /**
     * Kind 4 invokes the target Constructor with no arguments. Every other kind allocates an
     * instance of the target Class through UnsafeAllocator, which runs no constructor, so its
     * fields start at null, 0 or false.
     */
    @Override
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                {
                    Constructor constructor = (Constructor) target;
                    Object o = null;
                    try {
                        // A null argument array is accepted for a constructor with no parameters.
                        o = constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor)
                                + "' with no args", e);
                    } catch (InvocationTargetException e) {
                        // The constructor's own exception, not the reflection wrapper, is passed
                        // on as the cause.
                        Failures.fail("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor)
                                + "' with no args", e.getCause());
                    } catch (IllegalAccessException e) {
                        Failures.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                                e);
                    }
                    return o;
                }
            default:
                {
                    Class c = (Class) target;
                    try {
                        return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(c);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to create instance of " + c
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                                e);
                    }
                }
        }
    }

    /**
     * Kinds 6, 15 and 16 pass the handle to the matching Firebase component; other kinds do
     * nothing.
     */
    @Override
    public void onAvailable(ProviderHandle handle) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) target, handle);
                return;
            case 15:
                FirebaseAppCheckTokenProvider.a((FirebaseAppCheckTokenProvider) target, handle);
                return;
            case 16:
                FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) target, handle);
                return;
            default:
                {
                    // The App Check token source here is the DualSourceBinder (TransportHost's
                    // default runs the same hook).
                    DualSourceBinder source = (DualSourceBinder) target;
                    // handle.get() must return an InteropAppCheckTokenProvider; it is stored
                    // before the listener is added.
                    InteropAppCheckTokenProvider provider = (InteropAppCheckTokenProvider) handle.get();
                    // then() kind 19 reads this reference; while it is still null, no token
                    // is requested.
                    source.pending.set(provider);
                    provider.addAppCheckTokenListener(new NoOpAppCheckTokenListener());
                    return;
                }
        }
    }

    /**
     * Null or empty text is ignored. Otherwise the query is stored and shown, then searched with
     * true, and only after that is the action button disabled.
     */
    public void onText(String o) {
        SearchController panel = (SearchController) this.target;
        if (TextUtils.isEmpty(o)) {
            return;
        }
        panel.query = o;
        panel.queryView.setText(o);
        panel.search(panel.query, true);
        panel.actionButton.setEnabled(false);
    }

    @Override
    public Object createComponent(SharedStateHolder lookup) {
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar) target, lookup);
    }

    /**
     * Kinds 8, 9, 10 and 18 delegate to the named Firebase classes. Any other kind expects a task
     * as target.
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                return CrashlyticsWorker.d((Runnable) target, task);
            case 9:
                return CrashlyticsWorker.e((SuccessContinuationStep) target, task);
            case 10:
                return Datastore.a((Datastore) target, task);
            case 18:
                return FirebaseFirestore.b((FirebaseFirestore) target, task);
            case 19:
                {
                    // The call-context token fetch over this version's token client (ProgressTracker)
                    // and source (DualSourceBinder), as TransportHost's case 26 runs it.
                    ProgressTracker client = (ProgressTracker) target;
                    DualSourceBinder source = client.binder;
                    Executor executor = source.executor;
                    Object cached = source.primary.get();
                    com.google.android.gms.tasks.Task result = null;
                    // The token path runs only when primary holds nothing; a cached value goes to
                    // ErrorReporter5.fail instead, and no task is built in that branch.
                    if (cached == null) {
                        com.google.android.gms.tasks.Task first = com.google.android.gms.tasks.Tasks.forResult(null);
                        InteropAppCheckTokenProvider provider = (InteropAppCheckTokenProvider) source.pending.get();
                        com.google.android.gms.tasks.Task tokenTask;
                        // Without a stored provider, the token task is an already completed task
                        // with a null result, so whenAll can still complete.
                        if (provider == null) {
                            tokenTask = com.google.android.gms.tasks.Tasks.forResult(null);
                        } else {
                            com.google.android.gms.tasks.Task token = provider.getToken(false);
                            // The result of getToken(false) is mapped on the source's executor by
                            // PayloadTransformer kind 29.
                            tokenTask = token.onSuccessTask(executor, new PayloadTransformer(29, source));
                        }
                        // Waits for both tasks, so the combining step runs only after both have
                        // succeeded.
                        result = com.google.android.gms.tasks.Tasks.whenAll(first, tokenTask).onSuccessTask(executor,
                                new SwitchingCallback(first, source, tokenTask, 8));
                    } else {
                        ErrorReporter5.fail();
                    }
                    return result;
                }
            default:
                return FirebaseRemoteConfig.e((com.google.android.gms.tasks.Task) target, task);
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object o) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) target, (ConfigContainer) o);
    }

    /**
     * Success sets succeeded; a failed task leaves the flag unchanged, so this method never sets
     * it back to false.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        CompletionFlag flag = (CompletionFlag) this.target;
        if (task.isSuccessful()) {
            flag.succeeded = true;
        }
    }

    @Override
    public void onFailure(Exception e) {
        DefaultTokenRefresher.a((DefaultTokenRefresher) target, e);
    }

    @Override
    public void onH5AdsEvent(String s) {
        H5AdsWebViewClient.b((H5AdsWebViewClient) target, s);
    }

    /** Kind 22: a grid picker's wheel moved (GridPickerDialog's PickerChangeListener). */
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ((PickerChangeListener) this.target).onValueChange(picker, oldVal, newVal);
    }

    /**
     * Item 1 resets the text to the original and requests fresh suggestions, item 2 requests fresh
     * suggestions and keeps the text, and item 3 only restores the text. Any other id returns
     * false, leaving the click unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TextEditorPopup popup = (TextEditorPopup) this.target;
        EditText editText = popup.editText;
        String original = popup.originalText;
        int itemId = item.getItemId();
        if (itemId == 1) {
            // Each new suggestion request is given a freshly incremented generation number.
            int i = ++popup.generation;
            popup.suggestion = "";
            popup.currentText = original;
            popup.appliedText = original;
            editText.setText(original);
            // The cursor is placed after the restored text.
            editText.setSelection(original.length());
            popup.requestSuggestions(i);
            popup.refreshView();
            return true;
        }
        if (itemId == 2) {
            int i = ++popup.generation;
            popup.suggestion = "";
            popup.requestSuggestions(i);
            popup.refreshView();
            return true;
        }
        if (itemId == 3) {
            popup.currentText = original;
            popup.appliedText = original;
            editText.setText(original);
            editText.setSelection(original.length());
            popup.refreshView();
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Object o) {
        ValueCallback callback = (ValueCallback) this.target;
        // CallStep's result is the call's data itself (CloudFunctions.call).
        Object value = o;
        // Any non-Map result, null included, becomes an empty map; for example, a String result
        // gives EMPTY_MAP.
        callback.onEntries(value instanceof Map ? (Map) value : Collections.EMPTY_MAP);
    }

    /**
     * Closes the target; an IOException from close propagates to the caller.
     */
    @Override
    public void runIo() throws IOException {
        ((Closeable) target).close();
    }

    /**
     * The call context is not stored; then(Task) case 19 reads only the tracker's binder.
     */
    public MultiplexAdapter(ProgressTracker tokenClient, ListUtils callContext) {
        kind = 19;
        this.target = tokenClient;
    }

    /**
     * The general form, used for every other kind; the caller must pair the kind and target types
     * as the switches expect.
     */
    public MultiplexAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 26 (target the minimal home's agenda panel): the label of an app just added was looked
     * up; the panel shows its content again on the main thread.
     */
    @Override
    public void accept(Object value) {
        // The accepted value is not used.
        ThreadUtils.runOnMain(((DropdownLayout) target)::refreshPanels);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets call sites write throw throwUnchecked(...).
        throw (T) thrown;
    }
}
