/*
 * One callback object that serves many listener, provider and Task interfaces. Each method casts
 * target to the type it expects and acts on it, so a TransportHost must be built with a target
 * that fits the method it will receive. tag, fixed at construction, picks the branch in dispatch,
 * provide(), transform and onFailure; the other methods ignore it. The largest path, send, posts a
 * gzip-compressed JSON log batch over HTTP and turns the reply into an HttpResult holding the
 * status, a redirect URL or a wait time. Other methods pass settings, search, insets, scroll-edge,
 * Firebase task and menu events on to their target.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportHost implements SwipeListener, BooleanListener, InsetsListener2, StateListener, ValueListener, OverscrollGate, com.google.android.gms.tasks.SuccessContinuation, ValueProvider4, ResultWaiter, ItemProvider, Transformer, TouchSink, CompletionCallback, SuccessCallback, ErrorListener, ConfigListener,
        FailureListener, MenuItem.OnMenuItemClickListener {
    /**
     * Selects the branch in the switching methods; a tag paired with a target of another type ends
     * in ClassCastException at the cast.
     */
    public final int tag;
    public final Object target;

    public TransportHost(int i, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    public TransportHost(int i, Object owner, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    /**
     * Fixes tag 26, so transform takes the ProgressTracker branch.
     */
    public TransportHost(ProgressTracker progressTracker, ObjectPool objectPool) {
        this.tag = 26;
        this.target = progressTracker;
    }

    /**
     * On posts message 4 with the enabled key; off posts 5 with the guide key.
     */
    @Override
    public void onChanged(boolean z) {
        ContactsHolder contactsHolder = (ContactsHolder) this.target;
        contactsHolder.callback.postMessage(z ? 4 : 5, z ? "cli_contacts_enabled" : "cli_contacts_guide");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsPaddingController insetsPaddingController = (InsetsPaddingController) this.target;
        // Insets are applied unless an inset animation is running (InsetsPaddingCallback then
        // applies each frame).
        if (!insetsPaddingController.active) {
            insetsPaddingController.applyInsets(windowInsetsCompat);
        }
        return windowInsetsCompat;
    }

    /**
     * The target is a CallbackAdapter whose own target is a FragmentHost; the index is passed on
     * with 1 as the second argument.
     */
    public void selectItem(int i) {
        ((FragmentHost) ((CallbackAdapter) this.target).target).selectStyle(i, 1);
    }

    /**
     * The sign of i gives the scroll direction, and the result is true when the header cannot move
     * further that way. Example: with collapseRange 200 and scrollOffset 200, i = 5 gives true and
     * i = -5 gives false.
     */
    @Override
    public boolean isAtEdge(int i) {
        CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.target;
        int scrollOffset = collapsingHeaderLayout.scrollOffset;
        // Scrolling up is blocked at the top, scrolling down once fully collapsed
        if (i < 0 ? scrollOffset == 0 : scrollOffset >= collapsingHeaderLayout.collapseRange) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty values are ignored, so a blank value never replaces the current query or
     * starts a search.
     */
    @Override
    public void onValue(String str) {
        SearchController searchController = (SearchController) this.target;
        if (!TextUtils.isEmpty(str)) {
            searchController.query = str;
            searchController.queryView.setText(str);
            searchController.search(searchController.query, true);
            searchController.actionButton.setEnabled(false);
        }
    }

    /**
     * Tag 12 hands the provider to the Crashlytics proxy. Any other tag treats target as a
     * DualSourceBinder and stores the App Check token provider in pending, where the tag-26 branch
     * of transform reads it later. getClass throws on a null provider before get is called.
     */
    @Override
    public void dispatch(TransportProvider transportProvider) {
        switch (this.tag) {
            case 12:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, transportProvider);
                return;
            default:
                DualSourceBinder dualSourceBinder = (DualSourceBinder) this.target;
                transportProvider.getClass();
                InteropAppCheckTokenProvider interopAppCheckTokenProvider = (InteropAppCheckTokenProvider) transportProvider.get();
                dualSourceBinder.pending.set(interopAppCheckTokenProvider);
                interopAppCheckTokenProvider.addAppCheckTokenListener(new NoOpAppCheckTokenListener());
                return;
        }
    }

    /**
     * stateHolder carries the URL in primary, the LogBatch payload in secondary and an optional
     * API key in tertiary. Connect failures are mapped to a 500 result and encode or write
     * failures to a 400 result instead of being thrown, but errors while reading the response
     * still propagate as IOException.
     */
    public HttpResult send(StateHolder stateHolder) throws IOException {
        HttpTransportBackend backendConfig = (HttpTransportBackend) this.target;
        URL url = (URL) stateHolder.primary;
        String message = String.format("Making request to: %s", new Object[]{url});
        String logTag = MiscUtils.buildLogTag("CctTransportBackend");
        // 4 is Log.INFO, so the request line is logged only when info logging is on for this tag.
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, message);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // 30 s connect timeout; the read timeout comes from the backend config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backendConfig.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here: a 301, 302 or 307 goes back to the caller with its
        // Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The key header is sent only when a key is supplied.
        String str = (String) stateHolder.tertiary;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // Body pipeline: JSON writer, then buffered writer, then gzip, then the connection
                // stream, matching the gzip Content-Encoding header set above.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    DataEncoder requestEncoder = backendConfig.requestEncoder;
                    LogBatch eventPayload = (LogBatch) stateHolder.secondary;
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gZIPOutputStream);
                    BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                    EncoderConfigBuilder encoderParams = requestEncoder.config;
                    JsonValueWriter jsonEncoder = new JsonValueWriter(bufferedWriter, encoderParams.objectEncoders, encoderParams.valueEncoders, encoderParams.fallbackEncoder, encoderParams.ignoreNullValues);
                    jsonEncoder.encodeValue(eventPayload);
                    // finish and flush must run before the gzip stream is closed, or JSON still
                    // held in the buffered writer would be missing from the body.
                    jsonEncoder.finish();
                    jsonEncoder.writer.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            MiscUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResult(500, null, 0L);
        } catch (EncodingException | IOException e) {
            MiscUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResult(400, null, 0L);
        }
        // Reading the status code can itself throw IOException, which is not caught here.
        int responseCode = httpURLConnection.getResponseCode();
        Integer valueOf = Integer.valueOf(responseCode);
        String statusLogTag = MiscUtils.buildLogTag("CctTransportBackend");
        if (Log.isLoggable(statusLogTag, 4)) {
            Log.i(statusLogTag, String.format("Status Code: %d", valueOf));
        }
        MiscUtils.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        MiscUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only 301, 302 and 307 count as redirects. Any other code except 200 is returned at once
        // without reading the body, e.g. a 404 gives (404, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpResult(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            HttpResult httpResult;
            try {
                InputStream responseStream;
                // The body is unzipped only when the server labels it gzip.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    responseStream = new GZIPInputStream(inputStream);
                } else {
                    responseStream = inputStream;
                }
                try {
                    // Of the parsed reply, only nextRequestWaitMillis is kept in the result.
                    httpResult = new HttpResult(responseCode, null, ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis);
                } catch (Throwable th) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return httpResult;
        }
        return new HttpResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public Object provide(SharedStateHolder sharedStateHolder) {
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, sharedStateHolder);
    }

    /**
     * Tag 10 calls the no-argument Constructor held in target; failures are reported together with
     * the constructor's own cause rather than the reflection wrapper. Any other tag allocates the
     * Class held in target through Gson's UnsafeAllocator, which creates the object without
     * running a constructor.
     */
    @Override
    public Object provide() {
        switch (this.tag) {
            case 10:
                Constructor constructor = (Constructor) this.target;
                try {
                    // A null varargs array means the constructor is called with zero arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    ErrorReporter5.failWith("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    ErrorReporter5.failWith("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
            default:
                Class type = (Class) this.target;
                try {
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    /**
     * Tag 14 forwards to the Crashlytics worker and the default forwards to Remote Config; tag 26
     * builds the App Check token task itself.
     */
    @Override
    public Object transform(com.google.android.gms.tasks.Task task) {
        switch (this.tag) {
            case 14:
                return CrashlyticsWorker.e((com.google.android.gms.tasks.SuccessContinuation) this.target, task);
            case 26:
                ProgressTracker progressTracker = (ProgressTracker) this.target;
                task.getClass();
                DualSourceBinder dualSourceBinder = progressTracker.binder;
                Executor executor = dualSourceBinder.executor;
                // The token task is built only when nothing is cached in primary; a cached value
                // leads to ErrorReporter5.fail instead.
                Object cached = dualSourceBinder.primary.get();
                com.google.android.gms.tasks.Task result = null;
                if (cached == null) {
                    com.google.android.gms.tasks.Task emptyTask = IconEditHelper.completedTask(null);
                    InteropAppCheckTokenProvider interopAppCheckTokenProvider = (InteropAppCheckTokenProvider) dualSourceBinder.pending.get();
                    com.google.android.gms.tasks.Task tokenTask;
                    // If dispatch has not yet stored a token provider, the token task is already
                    // complete with null, so the combined task does not wait on it.
                    if (interopAppCheckTokenProvider == null) {
                        tokenTask = IconEditHelper.completedTask(null);
                    } else {
                        com.google.android.gms.tasks.Task token = interopAppCheckTokenProvider.getToken(false);
                        token.getClass();
                        tokenTask = token.onSuccessTask(executor, new PayloadTransformer(29, dualSourceBinder));
                    }
                    // The empty task and the token task are combined, and once that succeeds
                    // SwitchingCallback runs on the binder's executor with both tasks and the
                    // binder.
                    result = IconEditHelper.allTasks((List) Arrays.asList(emptyTask, tokenTask)).onSuccessTask(executor, new SwitchingCallback(emptyTask, dualSourceBinder, tokenTask, 8));
                } else {
                    ErrorReporter5.fail();
                }
                return result;
            default:
                return FirebaseRemoteConfig.e((com.google.android.gms.tasks.Task) this.target, task);
        }
    }

    /**
     * Only completion is checked, so a failed fetch also sets fetchCompleted.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.target;
        if (task.isComplete()) {
            remoteConfigManager.fetchCompleted = true;
        }
    }

    /** ErrorListener's name for the same failure hand-over as onFailure. */
    @Override
    public void onError(Exception exc) {
        onFailure(exc);
    }

    /**
     * Tag 16 hands the error to the token refresher. Any other tag maps the exception to a short
     * error key for ResultCallback3 and checks in order: the exception type, then the message
     * text, then the TypedException code.
     */
    @Override
    public void onFailure(Exception exc) {
        switch (this.tag) {
            case 16:
                DefaultTokenRefresher.a((DefaultTokenRefresher) this.target, exc);
                return;
            default:
                ResultCallback3 resultCallback3 = (ResultCallback3) this.target;
                // Any IllegalStateException reports not_configured, whatever its message says.
                if (exc instanceof IllegalStateException) {
                    resultCallback3.onError("not_configured");
                    return;
                }
                String message = exc.getMessage();
                // The message checks come before the TypedException check, so a TypedException
                // whose message contains quota_exceeded reports quota, not network.
                if (message != null) {
                    if (message.contains("not_configured")) {
                        resultCallback3.onError("not_configured");
                        return;
                    } else if (message.contains("quota_exceeded")) {
                        resultCallback3.onError("quota");
                        return;
                    } else if (message.contains("bad_request")) {
                        resultCallback3.onError("bad_request");
                        return;
                    }
                }
                // UNAVAILABLE and DEADLINE_EXCEEDED report network; every other code, and any
                // other exception type, reports upstream.
                if (exc instanceof TypedException) {
                    ErrorCode code = ((TypedException) exc).errorCode;
                    if (code != ErrorCode.UNAVAILABLE && code != ErrorCode.DEADLINE_EXCEEDED) {
                        resultCallback3.onError("upstream");
                        return;
                    }
                    resultCallback3.onError("network");
                    return;
                }
                resultCallback3.onError("upstream");
                return;
        }
    }

    /**
     * Values that are not a Map, null included, are applied as an empty map, so applyConfig always
     * receives a Map.
     */
    @Override
    public void onSuccess(Object obj) {
        ConfigApplier configApplier = (ConfigApplier) this.target;
        Map map = Collections.EMPTY_MAP;
        Object value = ((SuccessResult) obj).value;
        configApplier.applyConfig(value instanceof Map ? (Map) value : map);
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Item 1 restores the default label and starts a new generation, item 2 starts a new
     * generation and leaves the text as it is, and item 3 restores the default label without
     * generating. Any other id returns false, leaving the click unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AppEditState appEditState = (AppEditState) this.target;
        EditText editText = appEditState.editText;
        String str = appEditState.defaultLabel;
        int itemId = menuItem.getItemId();
        if (itemId == 1) {
            // The counter is raised first and its new value is passed to startGeneration, so each
            // run gets its own number; the previous generated label is cleared before the run.
            int i = appEditState.generation + 1;
            appEditState.generation = i;
            appEditState.generatedLabel = "";
            appEditState.currentLabel = str;
            appEditState.committedLabel = str;
            editText.setText(str);
            // The cursor goes to the end of the restored text.
            editText.setSelection(str.length());
            appEditState.startGeneration(i);
            appEditState.refreshState();
            return true;
        } else if (itemId != 2) {
            if (itemId != 3) {
                return false;
            }
            appEditState.currentLabel = str;
            appEditState.committedLabel = str;
            editText.setText(str);
            editText.setSelection(str.length());
            appEditState.refreshState();
            return true;
        } else {
            int i = appEditState.generation + 1;
            appEditState.generation = i;
            appEditState.generatedLabel = "";
            appEditState.startGeneration(i);
            appEditState.refreshState();
            return true;
        }
    }
}
