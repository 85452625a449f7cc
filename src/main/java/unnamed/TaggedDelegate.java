/*
 * One class adapts many unrelated callback interfaces, with the int kind and the untyped delegate
 * together deciding what each call does. Most methods cast delegate to the single type their
 * interface needs, so each instance works only for the methods that match what it was built with.
 * onResult, onApplyWindowInsets and onListLoaded branch on kind, and end branches on delegate's
 * runtime type, so one interface can serve two callers. Some constructors fix kind themselves and
 * build the delegate, such as a content-info builder, a connection pool, an emoji helper, a
 * handler or a model cache. Others take kind and delegate from the caller.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.material.chip.ChipGroup;
import com.microsoft.appcenter.AbstractAppCenterService;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;

import javax.crypto.NoSuchPaddingException;

public final class TaggedDelegate implements ImageHeaderReader, ChannelListener, WindowInsetsListener, ExceptionSuppressor, ResponseCallback, ValueConverter, ContentInfoBuilder, Action, ModeClickListener, ResponseAdapter, ObserverOwner, DataObserver, AuthCallback, ChipsCallback, OutputProvider, CancelHandle, SecureValueSource, OnItemClickListener,
        ListLoadedListener, ConfirmAction, ResultCallback3 {
    /**
     * Read by the int constructor, onResult, onApplyWindowInsets and onListLoaded. The other
     * methods ignore it.
     */
    public final int kind;
    /**
     * Not final, because getOutput fills it lazily. Its type depends on the constructor and kind
     * used.
     */
    public Object delegate;

    @Override
    public OutputTarget getOutput(int type, boolean isDecodeOnly) {
        // Type 5 gets the shared no-op target. Any other type creates one BufferedOutput on the
        // first call and returns that same object afterwards, so delegate must be null or a
        // BufferedOutput here.
        if (type == 5) {
            return NoOpOutputs.INSTANCE;
        }
        if (delegate == null) {
            delegate = new BufferedOutput(3);
        }
        return (BufferedOutput) delegate;

    }

    public TaggedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public void onAppRemoved(AppItem app) {

    }

    public void onAppReplaced(AppItem componentName, AppItem app) {

    }

    public void onAppUpdated(AppItem componentName, AppItem app) {

    }

    @Override
    public void onResponse2(Cancellable call, TaggedValue response) {
        // A successful response completes the future with its value. Any other response completes
        // it exceptionally with an ApiException that wraps the whole response.
        if (response.tag.isSuccessful()) {
            ((CompletableFuture) delegate).complete(response.value);
            return;
        }
        ((CompletableFuture) delegate).completeExceptionally(new ApiException(response));
    }

    public TaggedDelegate(int kind) {
        this.kind = kind;
        // Only kind 17 gets a handler. Every other kind gets a Glide model cache, which build()
        // later passes to the url loader.
        switch (kind) {
            case 17: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // Handler.createAsync exists from API 28. Earlier releases reach the
                // three-argument constructor by reflection, passing true for async, so posted
                // messages are not held back by sync barriers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor is missing or inaccessible, a plain synchronous
                        // main-thread handler is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An unchecked exception thrown inside the constructor is rethrown
                        // unwrapped. A checked cause goes to ErrorReporter.propagate, and the
                        // throw after it ends the branch so handler counts as assigned.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        ErrorReporter.propagate(cause);
                        throw null;
                    }
                }
                delegate = handler;
                return;
            }
            default:
                delegate = new com.bumptech.glide.load.model.ModelCache();
                return;
        }
    }

    @Override
    public void onFailure2(Cancellable call, Throwable t) {
        ((CompletableFuture) delegate).completeExceptionally(t);
    }

    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        // Glide's own url loader over the model cache the default kind holds.
        return new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader((com.bumptech.glide.load.model.ModelCache) delegate);
    }

    @Override
    public Object fetch(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        DispatcherFactory factory = (DispatcherFactory) delegate;
        // The two named providers are probed in this order. Only those installed on the device are
        // kept.
        String[] modern = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> alivePreferredProviders = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(modern[i]);
            if (provider != null) {
                alivePreferredProviders.add(provider);
            }
        }
        Exception firstException = null;
        // The first provider whose factory call succeeds wins. Exceptions are caught and the next
        // provider is tried.
        for (Provider alivePreferredProvider : alivePreferredProviders) {
            Provider provider = alivePreferredProvider;
            try {
                Object instance = factory.createInstance(algorithm, provider);
                return instance;
            } catch (Exception e) {
                if (firstException == null) {
                    firstException = e;
                }
            }
        }
        // When no preferred provider is installed or all of them fail, the factory gets a null
        // provider. Any exception from this call propagates to the caller.
        Object cipher = factory.createInstance(algorithm, null);
        return cipher;
    }

    @Override
    public void onResult(Object item) {
        switch (kind) {
            case 2: {
                AppItem app1 = (AppItem) item;
                GridState grid = ((AppGridLoader) delegate).grid;
                // Binds one entry per loaded activity, capped at rows times columns. With a 4 by 5
                // grid and 30 activities, only 20 are bound, at positions 0 to 19.
                int count = Math.min(grid.rows * grid.columns, ((ListHolder) grid.appList).items.size());
                for (int i = 0; i < count; i++) {
                    LauncherActivityInfo info = (LauncherActivityInfo) ((ListHolder) grid.appList).items.get(i);
                    AppItem entry = AppItems.create(app1.source, app1.user, info, i);
                    ((AppItemBinder) grid.binder).bind(entry, new TaggedCallback(3, this));
                }
                return;
            }
            case 4:
                // TaggedWrapper2's settings-item insert: nothing is left to do once it is stored.
                return;
            default: {
                ((AppListView) ((OperationToken) ((TaggedHolder) delegate).value).owner).refresh();
                return;
            }
        }
    }

    public TaggedDelegate(ClipData data, int flags) {
        // Kind 10 wraps the platform ContentInfo.Builder, which exists from API 31. setLinkUri,
        // setExtras, setFlags and build() all forward to it.
        kind = 10;
        delegate = new ContentInfo.Builder(data, flags);
    }

    @Override
    public void onSuccess() {
        ((Runnable) delegate).run();
    }

    public TaggedDelegate(int maxIdle, long keepAlive) {
        kind = 9;
        // okhttp's pool (its RealConnectionPool on the shared TaskRunner); keepAlive in nanoseconds.
        okhttp3.ConnectionPool waiter = new okhttp3.ConnectionPool(maxIdle, keepAlive, java.util.concurrent.TimeUnit.NANOSECONDS);
        delegate = waiter;
    }

    @Override
    public void onChanged(Object value) {
        LifecycleOwner owner = (LifecycleOwner) value;
        DialogFragment fragment = (DialogFragment) delegate;
        // Acts only when a lifecycle owner arrives and the fragment shows as a dialog. In that
        // case the fragment's view becomes the dialog's content.
        if (owner != null && fragment.getShowsDialog()) {
            View view = fragment.requireView();
            // A view that already has a parent cannot become the dialog's content, so that case
            // goes to Failures.illegalState.
            if (view.getParent() == null) {
                if (fragment.getDialog() != null) {
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Objects.toString(fragment.getDialog());
                    }
                    fragment.getDialog().setContentView(view);
                }
            } else {
                Failures.illegalState("DialogFragment can not be attached to a container view");
            }
        }
    }

    @Override
    public void onConfirm() {
        LauncherTask2 dialog = (LauncherTask2) delegate;
        // The current time is recorded as the moment the notification dialog was shown. This
        // happens before the click is logged and the notification-listener settings open.
        DnaLauncher.markNotificationDialogShown(System.currentTimeMillis());
        EventLogger.logEvent("dna_permission_event", EventLogger.param("notification_listener", "permission"),
                EventLogger.param("enable_click", "action"), EventLogger.param("startup_dialog", "source"));
        LauncherUtils.openNotificationListenerSettings(dialog.launcher);
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234, which
        // is 4660.
        int ch1 = getUInt8() << 8;
        int ch2 = getUInt8();
        int v = ch1 | ch2;
        return v;
    }

    @Override
    public int readBytes(int byteCount, byte[] buffer) throws IOException {
        int totalBytesRead = 0;
        int bytesRead = 0;
        // A single read may return fewer bytes than asked, so the loop reads again until byteCount
        // is reached or the stream ends.
        while (totalBytesRead < byteCount) {
            bytesRead = ((InputStream) delegate).read(buffer, totalBytesRead, byteCount - totalBytesRead);
            if (bytesRead == -1) break;
            totalBytesRead += bytesRead;
        }
        // End of stream throws only when nothing was read at all. A short read at the end returns
        // the partial count, so asking for 10 bytes with 6 left returns 6.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw new EndOfStreamException();
        }
        return totalBytesRead;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        TaggedDelegate self = this;
        switch (self.kind) {
            case 13: {
                WindowInsetsCompat compat = insetsCompat;
                WallpaperEditorFragment item = (WallpaperEditorFragment) delegate;

                // System bars, the navigation bar even while hidden, and the gesture area.
                Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets insets2 = compat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
                Insets insets3 = compat.getInsets(WindowInsetsCompat.Type.systemGestures());

                // Takes the largest of the three bottoms, floored at 0. For example, bars 0,
                // hidden navigation 48 and gestures 32 give 48.
                int maximumBottom = insets.bottom;
                maximumBottom = Math.max(maximumBottom, insets2.bottom);
                maximumBottom = Math.max(maximumBottom, insets3.bottom);
                maximumBottom = Math.max(0, maximumBottom);

                // When every source reports zero, the platform's navigation_bar_height dimension
                // is used instead, or 0 if that resource is absent.
                if (maximumBottom <= 0) {
                    Resources res = item.getHostContext().getResources();
                    int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
                    maximumBottom = id != 0 ? res.getDimensionPixelSize(id) : 0;
                }

                ViewGroup.LayoutParams lp = item.binding.bottomActionContainer.getLayoutParams();
                // A baseHeight of zero or less leaves the height alone, so only the padding grows.
                if (item.baseHeight > 0) {
                    // Height is rebuilt from the base each time rather than added to the current
                    // height, so repeated dispatches do not stack up. For example, base 56 plus
                    // inset 48 gives 104.
                    int expectedHeight = item.baseHeight + maximumBottom;
                    // Layout params and padding are set only when they differ, so an unchanged
                    // inset does not request a new layout.
                    if (lp.height != expectedHeight) {
                        lp.height = expectedHeight;
                        item.binding.bottomActionContainer.setLayoutParams(lp);
                    }
                }

                int bottomPadding = item.basePaddingBottom + maximumBottom;
                if (item.binding.bottomActionContainer.getPaddingBottom() != bottomPadding) {
                    item.binding.bottomActionContainer.setPadding(item.binding.bottomActionContainer.getPaddingLeft(), item.binding.bottomActionContainer.getPaddingTop(), item.binding.bottomActionContainer.getPaddingRight(), bottomPadding);
                }

                // Returned unconsumed, so the children still receive the same insets.
                return insetsCompat;
            }
            default: {
                // System bars together with the display cutout.
                Insets safeInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                int insetTop = safeInsets.top;
                int insetBottom = safeInsets.bottom;
                // Kind 22: ProUpgradePromptController's prompt view; its content keeps the
                // padding it was built with plus the safe insets.
                ProUpgradePromptView panel = (ProUpgradePromptView) delegate;
                // Padding is rebuilt from fixed dp values plus the current safe insets, not added
                // to the existing padding, so repeated dispatches do not accumulate.
                int left = panel.dp(22.0f);
                int top = panel.dp(30.0f);
                int right = panel.dp(22.0f);
                int bottom = panel.dp(4.0f);
                panel.contentLayout.setPadding(left, insetTop + top, right, insetBottom + bottom);
                // The follow-up runnable is posted only while the panel has not been released.
                if (!panel.released) {
                    panel.post(new PromptRunnable(panel, 1));
                }
                return insetsCompat;
            }
        }
    }

    @Override
    public short getUInt8() throws IOException {
        // InputStream.read returns 0 to 255 or -1. Once -1 is ruled out, the value is an unsigned
        // byte.
        int b = ((InputStream) delegate).read();
        if (b == -1) throw new EndOfStreamException();
        return (short) b;
    }

    @Override
    public void end() {
        // end serves two callers, told apart by delegate's runtime type rather than by kind.
        if (delegate instanceof AdEditorController) {
            // Kind 24: the edit dialog was closed from outside: the typed name is stored, the
            // editor is done and its native ad goes.
            AdEditorController controller = (AdEditorController) delegate;
            // dirty makes this branch run once. A later call returns at once without storing the
            // text again.
            if (controller.dirty) return;
            controller.applyTrimmedText();
            controller.dirty = true;
            if (controller.nativeAd != null) {
                controller.nativeAd.destroy();
                controller.nativeAd = null;
            }
            return;
        }
        AppEditState session = (AppEditState) delegate;
        // released makes the rest of the teardown run at most once per session.
        if (session.released) return;

        session.dispose();

        SingletonMapHolder tracking = IconEditHelper.nativeAdLoader;
        DynamicHolder opId = session.key;
        if (tracking != null && opId != null) {
            EditEntry record = null;
            // The map is locked only for the removal, and logging runs outside the lock. Removing
            // the entry means the edit event is logged at most once per key.
            synchronized (tracking.map) {
                record = (EditEntry) tracking.map.remove(opId);
            }
            if (record != null) {
                DefaultHolder.DEFAULT.logEditEvent(AdPlacement.NATIVE_EDIT_APP, record.editId, record.payload);
            }
        }
        session.key = null;
        Ad ad = session.ad;
        if (ad != null) {
            ad.destroy();
            session.ad = null;
        }
        session.released = true;

        // Clearing these static wallpaper fields on every session end drops the state they hold
        // once editing stops.
        WallpaperStateUtils.launcherPrefs = null;
        WallpaperStateUtils.wallpaperSource = null;
        WallpaperStateUtils.colorExtractor = null;
    }

    public TaggedDelegate(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
        if (thrown == suppressed) {
            return;
        }
        try {
            ((Method) delegate).invoke(thrown, suppressed);
        } catch (Throwable e) {
            // If the reflective call fails for any reason, the suppressed exception is logged as a
            // warning under the Closer logger name, so it is not lost.
            java.util.logging.Logger.getLogger("com.google.common.io.Closer").log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
        }
    }

    @Override
    public void onSendingSucceeded(ChannelLog entity) {
        // Each send callback wraps this instance and the log into a task and posts it to the
        // Crashes service. The success path uses a kind 11 wrapper.
        TaggedDelegate callback = new TaggedDelegate(11, this);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, callback, 20);
        // post runs while holding the service's monitor, as in onSendingFailed and
        // onBeforeSending.
        synchronized (service) {
            service.post(task, null, null);
        }

    }

    public TaggedDelegate(CodedOutputStream output) {
        kind = 6;
        // The output is checked before either side is wired. After that, the output points back at
        // this wrapper, so each object refers to the other.
        Checks.checkNotNull(output, "output");
        delegate = output;
        output.delegate = this;
    }

    @Override
    public void onListLoaded(List storedWords) {
        if (kind == 25) {
            // The categories the icon label editor's picker waited for: kept, then the picker reopens.
            // An empty answer does not reopen it (the picker would only register again).
            PickerTask task = (PickerTask) delegate;
            if (storedWords.isEmpty()) {
                return;
            }
            task.holder.listeners.addAll(storedWords);
            ThreadUtils.runOnMain(task);
            return;
        }
        ((WordCloudView) delegate).setWords(new ArrayList(storedWords));
    }

    @Override
    public void onSendingFailed(ChannelLog entity, Exception exception) {
        TaggedCallback callback = new TaggedCallback(this, exception);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, callback, 20);
        synchronized (service) {
            service.post(task, null, null);
        }
    }

    public void onAppAdded(AppItem app) {
        // Of the four app-change callbacks, only an addition refreshes the list. Removal,
        // replacement and update do nothing.
        AppListView runnable = (AppListView) ((OperationToken) ((TaggedCallback) delegate).target).owner;
        runnable.refresh();
    }

    @Override
    public Object adapt(AsyncCall call) {
        FutureResult responseFuture = new FutureResult(call);
        // The future is returned before the call finishes. It comes back after the callback
        // holding it is enqueued.
        call.enqueue(new TaggedCallback(9, responseFuture));
        return responseFuture;
    }

    /** Kind 8 (CompletableFutureAdapterFactory): the call's body as a future, as TaggedWrapper2 adapts it. */
    @Override
    public Object readValue(Cancellable reader) {
        CancelableFuture future = new CancelableFuture(reader);
        // With the future as its delegate, the enqueued instance's onResponse2 and onFailure2
        // complete it.
        reader.enqueue(new TaggedDelegate(7, future));
        return future;
    }

    public void onConnectivityChanged(ConnectivityStatus connectivityStatus) {
        NetworkSyncController holder = (NetworkSyncController) delegate;
        PremiumCheck result = null;
        try {
            CheckResult activeGate = LauncherUtils3.resolveDebugPlan((Context) holder.context, "billing_callback");
            boolean active = activeGate.isEnabled();
            result = new PremiumCheck(active, true);
        } catch (Exception e) {
            // Any exception from the lookup counts as not premium and not verified.
            result = new PremiumCheck(false, false);
        }
        boolean active = result.premium;
        boolean ready = result.verified;
        boolean previousActive = false;
        boolean allowHardLock = false;
        // One lock stores the new flags and captures the previous ready and failed values, so the
        // checks below work from one consistent snapshot.
        synchronized (delegate) {
            previousActive = ((NetworkSyncController) delegate).ready;
            ((NetworkSyncController) delegate).ready = active;
            ((NetworkSyncController) delegate).deferred = ready;
            allowHardLock = ((NetworkSyncController) delegate).failed;
        }
        // True only on a transition: not ready before, ready now, and connected to a validated
        // network.
        boolean activated = !previousActive && active && connectivityStatus.isConnected() && connectivityStatus.validated;
        if (((NetworkSyncController) delegate).listener != null) {
            UiThread.runOnUi(new ActionRunnable10((NetworkSyncController) delegate, null, active, activated));
        }
        // Once premium is confirmed or the network is up, watching stops. retryScheduled blocks
        // new registrations, the network callback is unregistered and any pending retry is
        // removed.
        if (active || connectivityStatus.isConnected()) {
            synchronized ((NetworkSyncController) delegate) {
                ((NetworkSyncController) delegate).retryScheduled = true;
            }
            ((NetworkSyncController) delegate).unregisterNetworkCallback();
            UiThread.removeCallbacks(((NetworkSyncController) delegate).retryRunnable);
        } else {
            retry:
            {
                NetworkSyncController manager = ((NetworkSyncController) delegate);
                CheckResult gate = LauncherUtils3.resolveDebugPlan((Context) manager.context, "startup_network_retry_gate");
                boolean shouldRetry = false;
                synchronized (manager) {
                    shouldRetry = manager.networkWatching || manager.retryScheduled;
                }
                // A callback is registered only when nothing is watching yet, the device is
                // offline, and the gate reports missing_token, not consumed and not enabled.
                if (!shouldRetry && !connectivityStatus.isConnected()
                        && "missing_token".equals(gate.reason)
                        && !gate.consumed
                        && !gate.isEnabled()) {
                    ConnectivityManager cm = (ConnectivityManager) ((Context) manager.context).getApplicationContext()
                            .getSystemService("connectivity");
                    if (cm != null) {
                        NetworkCallbackDispatcher callback = new NetworkCallbackDispatcher(0, manager);
                        synchronized (manager) {
                            // Another registration is already in place or the network is resolved
                            if (manager.networkWatching || manager.retryScheduled) {
                                break retry;
                            }
                            manager.networkWatching = true;
                            manager.connectivityManager = cm;
                            manager.networkCallback = callback;
                        }
                        try {
                            cm.registerDefaultNetworkCallback(callback);
                        } catch (RuntimeException e) {
                            // When registration throws, the fields are reset so a later change can
                            // try again.
                            synchronized (manager) {
                                manager.networkWatching = false;
                                manager.connectivityManager = null;
                                manager.networkCallback = null;
                            }
                            break retry;
                        }
                        Network network = cm.getActiveNetwork();
                        manager.onNetworkAvailable(network, "active_network_validated");
                    }
                }
            }
        }
        // Selects between the two paths below, and only one of them runs on each change.
        boolean allowShowingLimit = WallpaperStateUtils.shouldSkipRestamp(active, ready, allowHardLock);
        if (!allowShowingLimit) {
            ((NetworkSyncController) delegate).resetState("premium_confirmed");
            UiThread.runOnUi(new TaggedRunnable(5, this));
            NetworkSyncController manager = (NetworkSyncController) delegate;
            UiThread.runOnUi(new ActionRunnable(manager, 0));
        }
        if (allowShowingLimit) {
            NetworkSyncController manager = (NetworkSyncController) delegate;
            boolean downgradeNow = false;
            synchronized (manager) {
                // The failed flag and the result fields are reset only when the check on the
                // stored values passes. startIfReady then runs outside the lock.
                downgradeNow = WallpaperStateUtils.shouldSkipRestamp(manager.ready, manager.deferred, manager.failed) && manager.failed;
                if (downgradeNow) {
                    manager.failed = false;
                    manager.restored = false;
                    manager.inProgress = false;
                    manager.resultHandled = true;
                    manager.lastResult = null;
                }
            }
            if (downgradeNow) {
                manager.startIfReady();
            }
        }
        ((NetworkSyncController) delegate).loadConsentForm();
    }

    @Override
    public CompatContentInfo build() {
        return new CompatContentInfo(new TaggedHolder(((ContentInfo.Builder) delegate).build()));
    }

    @Override
    public void onBeforeSending(ChannelLog entity) {
        TaggedHolder holder = new TaggedHolder(16, this);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, holder, 20);
        synchronized (service) {
            service.post(task, null, null);
        }
    }

    @Override
    public void execute() {
        ((Crashes) ((TaggedDelegate) delegate).delegate).k.getClass();
    }

    @Override
    public void applyChips(ChipGroup group, ArrayList checkedIds) {
        ChipGroup chipGroup = (ChipGroup) delegate;
        if (!chipGroup.isSingleSelection()) {
            return;
        }
        chipGroup.getCheckedChipId();
        throw null;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) delegate).setLinkUri(uri);
    }

    public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        CodedOutputStream output = (CodedOutputStream) delegate;
        // Protobuf group encoding: a start-group tag (wire type 3) for the field, then the message
        // fields, then an end-group tag (wire type 4) for the same field number.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, new MultiCallback(0, output));
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public long skip(long count) throws IOException {
        InputStream stream = (InputStream) delegate;

        // A negative count skips nothing.
        if (count < 0L) return 0L;

        long remaining = count;
        while (remaining > 0L) {
            long skipped = stream.skip(remaining);
            // InputStream.skip may return 0 before the end. A single read then tells a stall from
            // end of stream, and the byte read counts as skipped.
            if (skipped <= 0L) {
                int b = stream.read();
                if (b == -1) {
                    break;
                } else {
                    skipped = 1L;
                }
            }
            remaining -= skipped;
        }
        // Returns the bytes actually skipped. Skipping 100 with 30 left returns 30.
        return count - remaining;
    }

    @Override
    public Type getType() {
        return (Type) delegate;
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) delegate).setExtras(extras);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.delegate).setFlags(flags);
    }

    /**
     * Kind 1: the indicator style row of the classic settings page (MultiPageSettingFragment
     * with a ClassicIndicatorBinding). The picked button is stored as the style, in the order
     * the page checks them when it opens, and the preview shows it.
     */
    @Override
    public void onItemClick(View v) {
        MultiPageSettingFragment page = (MultiPageSettingFragment) this.delegate;
        ClassicIndicatorBinding binding = (ClassicIndicatorBinding) page.binding;
        // A view that matches none of the buttons stores style 0.
        int style = 0;
        if (v == binding.indicatorDots) {
            style = 1;
        } else if (v == binding.indicatorLargeDot) {
            style = 2;
        } else if (v == binding.indicatorSettings) {
            style = 3;
        } else if (v == binding.indicatorLine) {
            style = 4;
        } else if (v == binding.indicatorSegmentedLine) {
            style = 5;
        } else if (v == binding.indicatorHidden) {
            style = 6;
        }
        ((ClassicSettings) page.settings).indicatorStyle.setValue(style);
        SearchIndicatorView preview = (SearchIndicatorView) page.holder;
        preview.setIndicatorStyle(style);
        // The preview shows 7 pages with the third one selected.
        preview.setCount(7);
        preview.setSelectedIndex(2);
    }

    @Override
    public void onModeClick(View v) {
        MultiPageSettingFragment settings = (MultiPageSettingFragment) this.delegate;
        // Same mapping as onItemClick: dots is 1 through hidden at 6, and anything else is 0.
        int style = 0;
        if (v == ((ClassicIndicatorBinding) settings.binding).indicatorDots) {
            style = 1;
        } else if (v == ((ClassicIndicatorBinding) settings.binding).indicatorLargeDot) {
            style = 2;
        } else if (v == ((ClassicIndicatorBinding) settings.binding).indicatorSettings) {
            style = 3;
        } else if (v == ((ClassicIndicatorBinding) settings.binding).indicatorLine) {
            style = 4;
        } else if (v == ((ClassicIndicatorBinding) settings.binding).indicatorSegmentedLine) {
            style = 5;
        } else if (v == ((ClassicIndicatorBinding) settings.binding).indicatorHidden) {
            style = 6;
        }
        ((ClassicSettings) settings.settings).indicatorStyle.setValue(style);

        // Apply the chosen style to the indicator preview
        switch (style) {
            case 0: ((SearchIndicatorView) settings.holder).setIndicatorStyle(0); break;
            case 1: ((SearchIndicatorView) settings.holder).setIndicatorStyle(1); break;
            case 2: ((SearchIndicatorView) settings.holder).setIndicatorStyle(2); break;
            case 3: ((SearchIndicatorView) settings.holder).setIndicatorStyle(3); break;
            case 4: ((SearchIndicatorView) settings.holder).setIndicatorStyle(4); break;
            case 5: ((SearchIndicatorView) settings.holder).setIndicatorStyle(5); break;
            case 6: ((SearchIndicatorView) settings.holder).setIndicatorStyle(6); break;
            default: ((SearchIndicatorView) settings.holder).setIndicatorStyle(0); break;
        }
        ((SearchIndicatorView) settings.holder).setCount(7);
        ((SearchIndicatorView) settings.holder).setSelectedIndex(2);

        ((SearchIndicatorView) settings.holder).setIndicatorStyle((Integer) ((ClassicSettings) settings.settings).indicatorStyle.getValue());
    }
    public TaggedDelegate(EditText editText) {
        // Kind 26 wraps the given EditText in an emoji2 helper.
        kind = 26;
        delegate = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(editText, false);
    }


}
