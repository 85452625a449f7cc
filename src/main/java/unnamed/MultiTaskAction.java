/*
 * Bundles many unrelated callbacks into one class: each instance holds a type code and two untyped
 * operands, first and second, and every interface method casts those operands to the classes it
 * expects before delegating. Methods that switch on type choose among several delegations, and the
 * rest ignore type. The creator must pair each type with operands of the matching classes, since a
 * mismatch only shows up as a ClassCastException when the method runs. The fields are final, so
 * any shared state lives in the referenced objects, such as the counter in runWhenLastDone or the
 * request state in runChecked.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.http.UrlResponseInfo;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.view.MenuItem;

import com.lanravik.launcher.R;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.LruGarbageCollector;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.firestore.util.Supplier;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTaskAction implements IoTask, ThrowingTask, FailureListener, CompletionCallback, ComponentFactory, ActionHandler3, OnCancelListener, ResultCallback, Refreshable2, ConfirmCallback, RewindCallback, Supplier, CountdownCallback, ChannelReadTask, EventSink, BadgeColorPicker.OnColorSelectedListener, MenuItem.OnMenuItemClickListener {
    /**
     * Branch selector for methods that switch on it; methods with no switch, such as forwardEvent,
     * refresh or onConfirm, never read it.
     */
    public final int type;
    /**
     * Untyped operands whose real classes depend on which method runs and, where that method
     * switches, on type; each method casts them on entry.
     */
    public final Object first;
    public final Object second;

    public MultiTaskAction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object run() throws IOException {
        // Type 2 returns the connection opened by the opener's factory; every other type reports
        // response start to the dispatcher's callback and returns null.
        try {
            switch (this.type) {
                case 2: {
                    ConnectionOpener opener = (ConnectionOpener) this.first;
                    URL url = (URL) this.second;
                    return opener.factory.openConnection(url);
                }
                default: {
                    ResponseDispatcher dispatcher = (ResponseDispatcher) this.first;
                    HttpEngineResponseInfo info = HttpEngineResponseInfo.wrap((UrlResponseInfo) this.second);
                    dispatcher.callback.onResponseStarted(dispatcher.request, info);
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones other than IOException, leaves unchanged;
            // sneakyThrow never returns, so this throw only ends the branch formally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception declarations.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void forwardEvent(OnPreferenceActionListener listener) {
        // Forwards to first and then second, so the first sink always sees the listener before the
        // second.
        EventSink firstSink = (EventSink) this.first;
        EventSink secondSink = (EventSink) this.second;
        firstSink.forwardEvent(listener);
        secondSink.forwardEvent(listener);
    }

    @Override
    public void refresh() {
        Activity activity = (Activity) this.first;
        MultiTaskAction reporter = (MultiTaskAction) this.second;
        // A RuntimeException or LinkageError from starting the search, such as a class that cannot
        // be loaded, is reported through reportState with failed set, which yields status 7.
        try {
            SearchUtils.start(activity, new ReportingCallback(1, reporter));
        } catch (RuntimeException | LinkageError e) {
            e.getMessage();
            reporter.reportState(null, true);
        }
    }

    /**
     * Builds a type 12 instance for onFailure, which reads first as the callback and second as the
     * function name; host is not kept.
     */
    public MultiTaskAction(Object host, ValueCallback callback, String functionName) {
        this.type = 12;
        this.first = callback;
        this.second = functionName;
    }

    /**
     * Type 18 renames the custom shape. Every other type posts to the main thread 200 ms later, not
     * immediately.
     */
    @Override
    public void handle(String value) {
        if (this.type == 18) {
            ((IconShapePanel) this.first).renameCustomShape((ShapeModel) this.second, value);
            return;
        }
        MultiModeComponent component = (MultiModeComponent) this.first;
        LauncherPreferences preferences = (LauncherPreferences) this.second;
        ThreadUtils.postDelayedOnMain(new DispatchRunnable(3, component, preferences), 200L);
    }

    @Override
    public void onConfirm() {
        PromptState state = (PromptState) this.first;
        PromptCallback callback = (PromptCallback) this.second;
        // The flag is stored under the state's key before onDone runs, so the callback runs after
        // the value is already written; note put takes the value first and the key second.
        PrefsStore store = PrefsStore.getInstance();
        String key = state.key;
        store.put(Boolean.TRUE, key);
        callback.onDone();
    }

    public void onResult(ResultItem item) {
        ResultView view = (ResultView) this.first;
        ResultSource source = (ResultSource) this.second;
        // A null item is ignored and the view is left unchanged.
        if (item == null) {
            return;
        }
        view.applyResult(item, source.current());
    }

    public void reportState(StatusError error, boolean failed) {
        StatusReporter reporter = (StatusReporter) this.first;
        AvailabilityCheck check = (AvailabilityCheck) this.second;
        // Status mapping, checked in order: failed gives 7; otherwise error code 1 gives 4, 2
        // gives 3, 3 gives 5, 4 gives 2 and any other code 6; with no error and no failure it
        // stays 1. Example: code 3 passes code != 1, then code != 2, then takes the ternary's code
        // == 3 arm, giving 5.
        int status = 1;
        // True whenever either input signals an outcome, so only a null error with failed false
        // reports false.
        boolean hasOutcome = failed || error != null;
        boolean available = check.isAvailable();
        if (failed) {
            status = 7;
        } else if (error != null) {
            int code = error.code;
            if (code != 1) {
                status = 3;
                if (code != 2) {
                    status = code != 3 ? code != 4 ? 6 : 2 : 5;
                }
            } else {
                status = 4;
            }
        }
        reporter.report(status, available, hasOutcome);
    }

    /**
     * Kinds 0 to 3 pick a specific primitive class, and any other kind falls back to
     * PublicKeyVerify. Lookup failures surface as GeneralSecurityException.
     */
    public Object getPrimitive(BundleUtils handle) throws GeneralSecurityException {
        PrimitiveRegistry registry = (PrimitiveRegistry) this.first;
        PrimitiveKind kind = (PrimitiveKind) this.second;
        KeyParameters keyData = handle.getKeyData();
        Class primitiveClass;
        switch (kind.kind) {
            case 0:
                primitiveClass = com.google.crypto.tink.Aead.class;
                break;
            case 1:
                primitiveClass = com.google.crypto.tink.DeterministicAead.class;
                break;
            case 2:
                primitiveClass = com.google.crypto.tink.Mac.class;
                break;
            case 3:
                primitiveClass = com.google.crypto.tink.PublicKeySign.class;
                break;
            default:
                primitiveClass = com.google.crypto.tink.PublicKeyVerify.class;
                break;
        }
        return registry.getPrimitive(keyData, primitiveClass);
    }

    @Override
    public Object get() {
        int type = this.type;
        Object second = this.second;
        LocalStore localStore = (LocalStore) this.first;
        // Types 21 to 23 each cast second to a different class before calling the matching
        // LocalStore helper; any other type treats second as BundleMetadata.
        switch (type) {
            case 21:
                return LocalStore.n(localStore, (String) second);
            case 22:
                return LocalStore.m(localStore, (MutationBatchResult) second);
            case 23:
                return LocalStore.s(localStore, (LruGarbageCollector) second);
            default:
                return LocalStore.f(localStore, (BundleMetadata) second);
        }
    }

    @Override
    public Object create(ContainerHolder container) {
        int type = this.type;
        Object second = this.second;
        // first is the name in both branches: the trace section label for type 5 and the library
        // name in the LibraryVersion built otherwise.
        String name = (String) this.first;
        switch (type) {
            case 5: {
                ComponentDefinition definition = (ComponentDefinition) second;
                // The finally block pairs endSection with beginSection even when the factory
                // throws, keeping the trace section stack balanced.
                try {
                    Trace.beginSection(name);
                    return definition.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                ServiceRegistrarDispatch dispatch = (ServiceRegistrarDispatch) second;
                Context context = (Context) container.get(Context.class);
                int kind = dispatch.kind;
                // Starts empty and stays empty whenever the lookup below finds nothing, so a
                // LibraryVersion is still returned.
                String value = "";
                switch (kind) {
                    case 13: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 14: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Checks run in a fixed order and the first match wins, so a device reporting
                    // both television and watch features yields tv; embedded is only queried on
                    // Android O and later.
                    case 15:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    // Kinds other than 13 to 15 report the installer package, passed through
                    // FirebaseCommonRegistrar.a; with no recorded installer the value stays empty.
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(name, value);
            }
        }
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task task) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Each type passes first, second and the finished task to a static helper on the class
        // first is cast to; the default passes second without a cast. Example: type 7 needs a
        // ConfigFetchHandler and a Date.
        switch (type) {
            case 1:
                return AggregateQuery.a((AggregateQuery) first, (TaskCompleter) second, task);
            case 7:
                return ConfigFetchHandler.c((ConfigFetchHandler) first, (Date) second, task);
            case 8:
                return ConfigFetchHandler.d((ConfigFetchHandler) first, (HashMap) second, task);
            case 9:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) first, (com.google.android.gms.tasks.Task) second, task);
            case 10:
                return Datastore.b((Datastore) first, (HashMap) second, task);
            default:
                return GrpcCallProvider.f((GrpcCallProvider) first, second, task);
        }
    }


    @Override
    public void onCancel() {
        int type = this.type;
        // Type 11 ends the animator at once; state.toString is only evaluated when fragment
        // logging at level 2 is enabled.
        if (type == 11) {
            Animator anim = (Animator) this.first;
            androidx.fragment.app.v state = (androidx.fragment.app.v) this.second;
            anim.end();
            if (androidx.fragment.app.p.G(2)) {
                state.toString();
            }
        }
        else {
            // Every other type cancels the agent and only then runs the task.
            BackupManagerAgent agent = (BackupManagerAgent) this.first;
            RunnableTask task = (RunnableTask) this.second;
            agent.cancel();
            task.run();
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // The review flow's state holder; its compressed flag is the "request in progress" mark
        // that the passive request checks (passive_skip_pending).
        BytesResponseConverter state = (BytesResponseConverter) this.first;
        String name = (String) this.second;
        // The flag is cleared on both success and failure, before logging.
        state.compressed = false;
        if(!task.isSuccessful()) {
            BytesResponseConverter.logRateAction("passive_launch_failed", name);
            return;
        }

        BytesResponseConverter.logRateAction("passive_launch_complete", name);
    }


    @Override
    public void onFailure(Exception e) {
        ValueCallback callback = (ValueCallback) this.first;
        // Starts from function_, the name and _failed, then appends the error code and the
        // message, each after a colon. Example: a FunctionCallException with code NOT_FOUND and
        // message a, newline, b appends :not_found:a b.
        StringBuilder builder = ConcatHelpers.buildTwo("function_", (String) this.second, "_failed");
        if(e instanceof FunctionCallException) {
            builder.append(":");
            // Locale.US keeps the lowercasing independent of the device locale, whose rules, such
            // as the Turkish dotless i, could change letters.
            builder.append(((FunctionCallException) e).code.name().toLowerCase(Locale.US));
        }

        String message = e.getMessage();
        // A null or empty message appends nothing; line breaks become spaces so the key stays on
        // one line.
        if(message != null && !message.isEmpty()) {
            builder.append(":");
            builder.append(message.replace('\n', ' ').replace('\r', ' '));
        }

        callback.onKey(builder.toString());
    }

    /**
     * Item 1 opens info edit, 2 shares the setup and 3 prompts for deletion. Other ids return
     * false, so the click is not consumed. The setups panel here is MySetupsPanel with its
     * IconRequest cards, whose card menu (TaskCallback kind 29) runs these items.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MySetupsPanel panel = (MySetupsPanel) this.first;
        IconRequest state = (IconRequest) this.second;
        return new TaskCallback(29, panel, state).onMenuItemClick(item);
    }






    @Override
    public void runChecked() throws IOException {
        CronetRequest logger = (CronetRequest)this.first;
        ByteBuffer buffer = (ByteBuffer)this.second;
        ReadableByteChannel channel = logger.channel;
        int read;
        // A missing channel counts as end of stream without touching the read count, so the
        // finishing path below runs.
        if(channel != null) {
            ++logger.readCount;
            read = channel.read(buffer);
        } else {
            read = -1;
        }

        CronetCallbackHolder callback = logger.callbackHolder;
        // Any result other than -1, including 0 bytes, posts onReadCompleted with the same buffer
        // and returns, leaving the channel open for the next read.
        if(read != -1) {
            org.chromium.net.UrlResponseInfo info = logger.responseInfo;
            callback.execute(new SwitchingCallback(callback, info, buffer, 14), "onReadCompleted");
            return;
        }

        // At end of stream the channel is closed before the state is checked, so it is closed even
        // when no callback follows.
        Channel openChannel = logger.channel;
        if (openChannel != null) {
            openChannel.close();
        }
        // compareAndSet lets only the caller that finds state 5 move it to 7 and fire disconnect
        // and onSucceeded; in any other state nothing is posted.
        if(logger.state.compareAndSet(5, 7)) {
            logger.execute(new ConnectionCloser(logger, 2), "fireDisconnect");
            org.chromium.net.UrlResponseInfo info = logger.responseInfo;
            callback.postFinalCallback(new ResultDispatcher2(callback, info, 1), "onSucceeded");
        }
    }

    @Override
    public void runWhenLastDone() {
        AtomicInteger remaining = (AtomicInteger)this.first;
        Runnable action = (Runnable)this.second;
        // Only the call that brings the counter to exactly zero records the change and posts the
        // action. Example: starting at 3, the third call runs it; a fourth would reach -1 and do
        // nothing.
        if(remaining.decrementAndGet() == 0) {
            AppHelpers.maybeRecordSettingsChange("locked_apps_data");
            ThreadUtils.runOnMainThread(action);
        }
    }

    /** Type 27: the notification dot colour picked in NotificationDotSettingsFragment's picker. */
    @Override
    public void onColorSelected(int color) {
        if (this.type != 27) {
            return;
        }
        NotificationDotSettingsFragment host = (NotificationDotSettingsFragment) this.first;
        NotificationDotSettings model = (NotificationDotSettings) this.second;
        // The value is set before the label update and the key report, so the key is reported only
        // after its value has changed.
        model.dotColor.setValue(color);
        host.updateColorLabel(color);
        host.reportKeyChange(model.dotColor.key);
    }
}
