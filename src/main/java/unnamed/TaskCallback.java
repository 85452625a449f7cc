/*
 * One callback object that implements many listener interfaces. A caller builds it with a kind
 * code, an owner, a payload and sometimes an extra. Each interface method casts those fields to
 * the types it needs and forwards to them, and some methods also switch on kind to choose a case.
 * So the kind and field types given at construction must match the method that will be called on
 * it; a mismatch fails with a ClassCastException at call time. The fields are final, so one
 * instance serves one purpose for its whole life.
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
import android.view.View;

import com.lanravik.launcher.R;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class TaskCallback extends IconResultCallback implements Callback2, CompletionCallback, Task, ItemProvider, ValueType, Transformer, OnCancelListener, ListCallback, SuccessCallback, AsyncAction, PendingAction, FailureCallback3, AnimationListener, StepCallback, MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * The page manager argument is not stored; only the logger and the string are kept, with kind
     * 14.
     */
    public TaskCallback(PageManager pageManager, EventLogger logger, String str) {
        this.kind = 14;
        this.owner = logger;
        this.payload = str;
        this.extra = null;
    }

    /** Kind 8 (TaskRunnable17 kind 12): the metro locked-apps reload's end step, over its dispatcher, settings and action. */
    public TaskCallback(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Ignores the dispatched text and posts a DeferredTask, built from the router and prefs, to
     * the main thread.
     */
    @Override
    public void dispatchText(String str) {
        EffectRouter handler = (EffectRouter) owner;
        LauncherPrefs launcherPrefs = (LauncherPrefs) payload;
        ThreadUtils.runOnMain(new DeferredTask(1, handler, launcherPrefs));
    }

    public void applyAlpha(float f) {
        BottomSheet bottomSheet = (BottomSheet) owner;
        View view = (View) payload;
        BottomSheet.applyProgress(bottomSheet, view, f);
    }

    /**
     * Stores TRUE under the checker's preference key asynchronously, then calls onStart right
     * away, without waiting for the store.
     */
    public void commitPreference() {
        DeviceSecurityChecker deviceSecurityChecker = (DeviceSecurityChecker) owner;
        ProgressListener2 progressListener2 = (ProgressListener2) payload;
        CacheStore cacheStore = CacheStore.getInstance();
        String str = deviceSecurityChecker.prefKey;
        cacheStore.putAsync(Boolean.TRUE, str);
        progressListener2.onStart();
    }

    /**
     * If the consent request throws a runtime or linkage error, the payload callback reports it as
     * a forced failure (z = true) and gets status 7.
     */
    public void launchSafely() {
        Activity activity = (Activity) owner;
        TaskCallback callback = (TaskCallback) payload;
        try {
            GridUtils.requestConsent(activity, new DispatchConsumer(1, callback));
        } catch (RuntimeException | LinkageError e) {
            e.getMessage();
            callback.reportFailure(null, true);
        }
    }

    /**
     * Posts two tasks to the main thread: a LoadRunnable on the repository first, then a
     * LaunchTask on the host.
     */
    public void refreshAndNotify() {
        LockedAppsRepository lockedAppsRepository = (LockedAppsRepository) owner;
        LauncherHost3 launcherHost3 = (LauncherHost3) payload;
        lockedAppsRepository.getClass();
        ThreadUtils.runOnMain(new LoadRunnable(25, lockedAppsRepository));
        ThreadUtils.runOnMain(new LaunchTask(launcherHost3));
    }

    /**
     * Status mapping: z true gives 7; no pair gives 1; pair id 1 gives 4, 2 gives 3, 3 gives 5, 4
     * gives 2, and any other id gives 6. For example, pair.id 3 with z false gives 5. The third
     * argument is true whenever a pair or z is present.
     */
    public void reportFailure(IdLabelPair pair, boolean z) {
        InstallState installState = (InstallState) owner;
        AppController mainApplication = (AppController) payload;
        installState.getClass();
        int i = 1;
        boolean z2 = z || pair != null;
        boolean canShowAds = mainApplication.canShowAds();
        // Map the failure kind to the status code reported to the install state
        if (z) {
            i = 7;
        } else if (pair != null) {
            int i3 = pair.id;
            if (i3 != 1) {
                i = 3;
                if (i3 != 2) {
                    i = i3 != 3 ? i3 != 4 ? 6 : 2 : 5;
                }
            } else {
                i = 4;
            }
        }
        installState.reportStatus(i, canShowAds, z2);
    }

    @Override
    public void handleResult(ShapedIconDrawable icon) {
        BadgeView badgeView = (BadgeView) owner;
        LauncherItemEntity metadata = (LauncherItemEntity) payload;
        if (icon == null) {
            return;
        }
        badgeView.setBadgeIcon(icon, metadata.getBadgeState());
    }

    /**
     * Kinds 8 and 9 pass a Date or a HashMap payload to the fetch handler. Every other kind treats
     * the payload as an earlier Task and passes it to the realtime client.
     */
    @Override
    public Object transform(com.google.android.gms.tasks.Task task) {
        switch (this.kind) {
            case 8:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.owner, (Date) this.payload, task);
            case 9:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.owner, (HashMap) this.payload, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.owner, (com.google.android.gms.tasks.Task) this.payload, task);
        }
    }

    /**
     * Ending the animator, not cancelling it, lets it reach its final values. The operation is
     * only turned into a string when fragment logging is on.
     */
    @Override
    public void onCancel() {
        Animator propertyAnimator3 = (Animator) owner;
        androidx.fragment.app.SpecialEffectsController.Operation record = (androidx.fragment.app.SpecialEffectsController.Operation) payload;
        propertyAnimator3.end();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            record.toString();
        }
    }

    /**
     * The buffered flag is cleared whether or not the task completed. Only the logged action name
     * shows the outcome.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task2) {
        ResponseConverter converter = (ResponseConverter) owner;
        String str = (String) payload;
        converter.buffered = false;
        if (!task2.isComplete()) {
            ResponseConverter.logRateAction("passive_launch_failed", str);
        } else {
            ResponseConverter.logRateAction("passive_launch_complete", str);
        }
    }

    /**
     * Each part is added only if present: a colon and the lower-cased error code for
     * TypedException, then a colon and the message. Newlines and carriage returns in the message
     * become spaces, so the event name stays on one line; "a\nb" becomes "a b".
     */
    public void onFailure(Exception exc) {
        EventLogger logger = (EventLogger) owner;
        StringBuilder builder = ConcatHelpers.buildTwo("function_", (String) payload, "_failed");
        if (exc instanceof TypedException) {
            TypedException typed = (TypedException) exc;
            builder.append(":");
            builder.append(typed.errorCode.name().toLowerCase(Locale.US));
        }
        String message = exc.getMessage();
        if (message != null && !message.isEmpty()) {
            builder.append(":");
            builder.append(message.replace('\n', ' ').replace('\r', ' '));
        }
        logger.logEvent(builder.toString());
    }

    /**
     * Handles item ids 1 to 4 and returns true for them; any other id returns false, so other
     * handlers can take the click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MySetupsPanel panel = (MySetupsPanel) owner;
        IconRequest request = (IconRequest) payload;
        SettingsData source = request.source;
        int itemId = menuItem.getItemId();
        if (itemId == 1) {
            ViewHelper.logThemeEvent("info_edit_open", "my_themes", AnalyticsLogger.themeParam(source));
            ThemeInfoEditFragment.pendingThemeName = source.name;
            panel.navigateTo(R.string.launcher_studio_theme_info_edit_title);
        } else if (itemId == 2) {
            panel.publish(2147483634, source);
        } else if (itemId == 3) {
            if (!panel.isInUse(request)) {
                ViewHelper.logThemeEvent("delete_prompt", "my_themes", AnalyticsLogger.themeParam(source));
                int styleRes = MySetupsPanel.getStyleNameRes(source.launcherStyle);
                String str = source.name;
                String str2 = TextUtils.isEmpty(str) ? panel.getStringRes(styleRes) : str;
                com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(panel.w(), 0);
                dialog.setTitle(R.string.launcher_studio_delete_theme_title);
                String message = panel.getFormattedString(R.string.launcher_studio_delete_theme_message, str2);
                dialog.setMessage(message);
                dialog.setNegativeButton(R.string.common_cancel, null);
                dialog.setPositiveButton(R.string.launcher_studio_delete_theme_action, new DialogClickListener2(5, panel, source));
                dialog.show();
            }
        } else if (itemId == 4) {
            DelegatingHandler holder = panel.mPopupHolder;
            if (holder == null) {
                return true;
            }
            CurrentThemePage host = (CurrentThemePage) holder.target;
            if (host.dirty || host.applying) {
                return true;
            }
            host.dirty = true;
            Context applicationContext = host.w().getApplicationContext();
            ThreadUtils.executeParallel(new TaskRunner3(host, applicationContext, source, 14));
        } else {
            return false;
        }
        return true;
    }

    /**
     * A response body that resolves to null is reported as the error "upstream"; otherwise the
     * resolved value is passed on.
     */
    @Override
    public void onSuccess(Object obj) {
        ParamsResolver resolver = (ParamsResolver) owner;
        ResultCallback3 requestCallback = (ResultCallback3) payload;
        Object resolve = resolver.resolve(MapValues.asMap(((ApiResponse) obj).body));
        if (resolve == null) {
            requestCallback.onError("upstream");
        } else {
            requestCallback.onResult(resolve);
        }
    }

    /** As a {@link Task}, runs the same action as execute. */
    @Override
    public void run() {
        execute();
    }

    /**
     * Checked exceptions from the channel read or close are thrown on through rethrow, so this
     * override does not have to declare them.
     */
    @Override
    public void execute() {
        try {
            switch (this.kind) {
                // Kind 5 hands the payload key to the owner Consumer.
                case 5:
                    Consumer consumer = (Consumer) owner;
                    ComponentKey4 key = (ComponentKey4) payload;
                    consumer.accept(key);
                    return;
                case 8:
                    // The tiles are reloaded with the new column count: the page's action runs.
                    ((ActionRunnable16) extra).run();
                    return;
                // The default kind reads the next chunk of a request body. A missing channel
                // counts as end of stream (-1); each actual read increments readCount.
                default:
                    CronetRequest request = (CronetRequest) owner;
                    ByteBuffer byteBuffer = (ByteBuffer) payload;
                    ReadableByteChannel channel = request.channel;
                    int read;
                    if (channel != null) {
                        request.readCount++;
                        read = channel.read(byteBuffer);
                    } else {
                        read = -1;
                    }
                    CronetCallbackHolder callbackHolder = request.callbackHolder;
                    // Any result other than -1, zero included, is reported as onReadCompleted with
                    // the same buffer.
                    if (read != -1) {
                        callbackHolder.execute(new SwitchingCallback(callbackHolder, request.responseInfo, byteBuffer, 14), "onReadCompleted");
                    } else {
                        Channel openChannel = request.channel;
                        if (openChannel != null) {
                            openChannel.close();
                        }
                        // At end of stream the channel is closed, and disconnect and onSucceeded
                        // fire only if the state moves from 5 to 7. A second end-of-stream
                        // therefore does not report success again.
                        if (request.state.compareAndSet(5, 7)) {
                            request.execute(new ConnectionCloser(request, 2), "fireDisconnect");
                            org.chromium.net.UrlResponseInfo snapshot = request.responseInfo;
                            callbackHolder.getClass();
                            callbackHolder.postFinalCallback(new ResultDispatcher2(callbackHolder, snapshot, 1), "onSucceeded");
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Kind 1 posts a "cli_updated" message carrying the item's label. Kind 22 is a countdown
     * shared by several callbacks. The default refreshes one item by key.
     */
    @Override
    public void onEvent() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 1:
                AppQueryHelper helper = (AppQueryHelper) obj2;
                CliController controller = helper.component;
                Object[] objArr = {((LauncherAppItem) obj).getLabel()};
                controller.postMessage(4, "cli_updated", objArr);
                return;
            case 22:
                AtomicInteger atomicInteger = (AtomicInteger) obj2;
                Runnable runnable = (Runnable) obj;
                // Only the callback whose decrement reaches zero records the settings change and
                // runs the runnable on the main thread. With a counter starting at 3, only the
                // third event does so.
                if (atomicInteger.decrementAndGet() == 0) {
                    AppUiHelper.recordSettingsChangeIfEligible("locked_apps_data");
                    ThreadUtils.runOnMain(runnable);
                    return;
                }
                return;
            default:
                ((LauncherHost3) obj2).refreshItem(((LauncherItemEntity) obj).itemKey, false);
                return;
        }
    }

    /** Kind 25 (ActionConsumer's re-pin of a Metro tile): the store did not save it, so nothing was pinned. */
    @Override
    public void onFailure() {
        ((LauncherHost3) this.payload).onPinned(0L, false);
    }

    /**
     * Kind 13 marks that a result arrived, even a null one, and adds non-null items to the shared
     * list. Kinds 23, 26 and the default move the result to the main thread.
     */
    @Override
    public void onResult(List list) {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 13:
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj2;
                ArrayList arrayList = (ArrayList) obj;
                atomicBoolean.set(true);
                if (list != null) {
                    arrayList.addAll(list);
                    return;
                }
                return;
            case 23:
                AppDrawerView drawerView = (AppDrawerView) obj2;
                String str = (String) obj;
                ThreadUtils.runOnMain(new DispatchRunnable(drawerView, str, list, 7));
                return;
            // Kind 26 shows the list at once, then asks for all labels through a new kind-27
            // callback whose payload is this same list. When the labels arrive they come back
            // through the default case together with that list.
            case 26:
                MetroScreen screen = (MetroScreen) obj2;
                AppLabelRepository labelRepository = (AppLabelRepository) obj;
                ThreadUtils.runOnMain(new TaskRunnable13(12, screen, list));
                labelRepository.requestAll(new TaskCallback(27, screen, list));
                return;
            default:
                MetroScreen metroScreen = (MetroScreen) obj2;
                List list2 = (List) obj;
                ThreadUtils.runOnMain(new DispatchRunnable(metroScreen, list2, list, 11));
                return;
        }
    }

    /**
     * In this form the kind comes first and extra is left null; the four-argument form puts the
     * kind last.
     */
    public TaskCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = null;
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable exc) throws T {
        throw (T) exc;
    }

    /**
     * The owner is a name string here. Kind 6 times the wrapped factory's provide call in a trace
     * section named after it; the finally ends the section even if provide throws.
     */
    @Override
    public Object provide(SharedStateHolder httpRequest) {
        int i = this.kind;
        Object obj = this.payload;
        String str = (String) this.owner;
        switch (i) {
            case 6:
                ComponentDefinition componentDef = (ComponentDefinition) obj;
                try {
                    Trace.beginSection(str);
                    return ((ItemProvider) componentDef.factory).provide(httpRequest);
                } finally {
                    Trace.endSection();
                }
            // Other kinds build a LibraryVersion named by the owner, whose value depends on the
            // transformer's kind and is an empty string when the data is unavailable.
            default:
                PayloadTransformer transformer = (PayloadTransformer) obj;
                Context context = (Context) httpRequest.get(Context.class);
                int i2 = transformer.kind;
                String str2 = "";
                switch (i2) {
                    case 25:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 26:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    // Kind 27 returns the first matching device type in the order tv, watch, auto,
                    // embedded. Embedded is checked only on API 26 and above; a device with none
                    // of them gets an empty string.
                    case 27:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                            break;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "embedded";
                            break;
                        }
                        break;
                    // Any other transformer kind uses the installer package name, passed through
                    // FirebaseCommonRegistrar.a. When the installer is unknown (null), the value
                    // stays empty.
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str2 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new LibraryVersion(str, str2);
        }
    }
}
