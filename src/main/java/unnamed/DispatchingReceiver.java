/*
 * One BroadcastReceiver class serves many unrelated broadcasts: the kind fixed at construction
 * picks the onReceive branch, and target holds the object that branch casts and calls. Because
 * each branch casts target to its own expected type, kind and target type must match when the
 * receiver is built, or the first broadcast throws ClassCastException. Most branches first filter
 * the intent by action, extras or user, and several check that their owner still holds this
 * receiver instance before acting. Work is often handed off to executors, the main thread or a
 * view's queue rather than done inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.revenue.page.RevenueActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Kinds 0 to 21 each have their own branch; every other value, including negatives, goes to
     * the default branch, which expects a ComponentContext2.
     */
    public final int kind;
    /**
     * Only the kind 20 branch writes this after construction, clearing it once its work has
     * started.
     */
    public Object target;

    public DispatchingReceiver(int kind) {
        this.kind = kind;
    }

    public DispatchingReceiver(int kind, final Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    public DispatchingReceiver(int type, final Object obj, boolean unused) {
        this.kind = type;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every case returns as soon as it is handled, so exactly one branch runs per broadcast.
        switch (kind) {
            case 0: {
                ((ActionTarget) target).run();
                return;
            }
            case 1: {
                SetupState state = (SetupState) target;
                // The id defaults to -1 when the extra is missing; remove lets each pending
                // request complete at most once, so a repeated or unknown id is ignored.
                int resultId = intent.getIntExtra("request_id", -1);
                AlarmEntry entry = (AlarmEntry) state.pending.remove(Integer.valueOf(resultId));
                if (entry != null) {
                    // The entry's scheduled callback is cancelled as soon as a matching reply
                    // arrives.
                    ThreadUtils.cancelRunnable(entry.callback);
                    // Both values must come from the elapsedRealtime clock; a trigger time of
                    // 10000 and a reply at 10350 give 350 ms.
                    long elapsed = SystemClock.elapsedRealtime() - entry.triggerTimeMillis;
                    BaseBundle bundle = intent.getBundleExtra("result");
                    CommandResult commandResult;
                    if (bundle == null) {
                        // A reply without a result bundle is reported with error code
                        // Integer.MIN_VALUE, no exit code, empty output and a fixed message.
                        commandResult = CommandResult.create(
                            Integer.MIN_VALUE,
                            elapsed, (Integer) null, "", "", "missing result bundle"
                        );
                    } else {
                        String stdout = bundle.getString("stdout", "");
                        String stderr = bundle.getString("stderr", "");
                        // The exit code stays null unless the key is present, so an absent code
                        // differs from exit code 0; err defaults to -1 and stdout and stderr
                        // default to empty strings.
                        Integer exitCode = null;
                        if (bundle.containsKey("exitCode")) {
                            exitCode = bundle.getInt("exitCode");
                        }
                        commandResult = CommandResult.create(
                            bundle.getInt("err", -1),
                            elapsed,
                            exitCode,
                            stdout,
                            stderr,
                            bundle.getString("errmsg")
                        );
                    }
                    // The finished result is delivered through the state's executor rather than
                    // inside onReceive.
                    state.executor.execute(new TaskRunnable18(
                        14, entry, commandResult
                    ));
                }
                return;
            }
            case 2: {
                // The private-space header's profile receiver (as kind 4 for the burst controller).
                if (target instanceof PrivateSpaceHeader) {
                    // canSwipeBack is called only when getProfileState() is not 2.
                    if (PrivateSpaceHelper.getProfileState() != 2) {
                        ((PrivateSpaceHeader) target).attachedView.canSwipeBack();
                    }
                    return;
                }
                // A dispatcher that is not yet ready reports false to its callback; a ready one
                // ignores the broadcast.
                if (!((PackageStateDispatcher) target).ready) {
                    ((PackageStateDispatcher) target).callback.accept(Boolean.FALSE);
                }
                return;
            }
            case 3: {
                ((BaseConfigFragment) target).onShellReady();
                return;
            }
            case 4: {
                // The settings screen's "settings changed" receiver (SettingsController2) is kind 4
                // too: its target collects the changed keys.
                if (target instanceof SetCollector) {
                    // Only a non-empty list reaches the collector; the LinkedHashSet drops
                    // duplicates but keeps the order in which keys were first seen.
                    ArrayList<String> keys = intent.getStringArrayListExtra(SettingsStore.EXTRA_KEYS);
                    if (keys != null && !keys.isEmpty()) {
                        ((SetCollector) target).collect(new LinkedHashSet<>(keys));
                    }
                    return;
                }
                // Any other kind 4 target must be a PrivateSpaceBurstController, and canSwipeBack
                // runs only when the profile state is not 2.
                if (PrivateSpaceHelper.getProfileState() != 2) {
                    ((PrivateSpaceBurstController) target).attachedView.canSwipeBack();
                }
                return;
            }
            case 5: {
                BatteryMediaSource source = (BatteryMediaSource) target;
                Intent batteryIntent = intent;
                // Any other action, including a null one, leads to a read of the sticky
                // ACTION_BATTERY_CHANGED intent: registerReceiver with a null receiver returns it
                // without registering anything.
                if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    try {
                        batteryIntent = ((Context) source.context).registerReceiver(
                            null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                        );
                    } catch (RuntimeException e) {
                        // If that read throws, updateBattery receives null.
                        batteryIntent = null;
                    }
                }
                source.updateBattery(batteryIntent);
                return;
            }
            case 6: {
                BatteryStateHolder holder = (BatteryStateHolder) target;
                // The holder's kind picks the condition it tracks: 0 uses the power and charging
                // actions, 1 the battery low and okay actions, and any other value the storage
                // actions.
                switch (holder.kind) {
                    case 0: {
                        String action = intent.getAction();
                        // A null action leaves without dispatching anything.
                        if (action == null) break;
                        Logger.get();
                        String tag = BatteryTracker.TAG;
                        switch (action) {
                            // Power connected and charging both dispatch TRUE, and their opposites
                            // dispatch FALSE; any other action returns without dispatching.
                            case Intent.ACTION_POWER_CONNECTED:
                            case BatteryManager.ACTION_CHARGING:
                                holder.dispatch(Boolean.TRUE);
                                break;
                            case Intent.ACTION_POWER_DISCONNECTED:
                            case BatteryManager.ACTION_DISCHARGING:
                                holder.dispatch(Boolean.FALSE);
                                break;
                            default:
                                return;
                        }
                        break;
                    }
                    case 1: {
                        if (intent.getAction() == null) break;
                        Logger.get();
                        String tag = BatteryNotLowTags.TAG;
                        String action = intent.getAction();
                        if (action != null) {
                            // The hash switch only preselects; equals confirms the action, so a
                            // colliding string returns, and an action matching neither hash falls
                            // through with no dispatch.
                            switch (action.hashCode()) {
                                case -1980154005:
                                    // Battery okay dispatches TRUE and battery low dispatches
                                    // FALSE.
                                    if (!action.equals(Intent.ACTION_BATTERY_OKAY)) return;
                                    holder.dispatch(Boolean.TRUE);
                                    break;
                                case 490310653:
                                    if (!action.equals(Intent.ACTION_BATTERY_LOW)) return;
                                    holder.dispatch(Boolean.FALSE);
                                    break;
                            }
                        }
                        break;
                    }
                    default: {
                        if (intent.getAction() == null) break;
                        Logger.get();
                        int state = StorageNotLowConstants.DEFAULT_STATE;
                        String action = intent.getAction();
                        if (action != null) {
                            // The storage actions use the same hash-then-equals check: storage low
                            // dispatches FALSE and storage OK dispatches TRUE.
                            switch (action.hashCode()) {
                                case -1181163412:
                                    if (!action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) return;
                                    holder.dispatch(Boolean.FALSE);
                                    break;
                                case -730838620:
                                    if (!action.equals(Intent.ACTION_DEVICE_STORAGE_OK)) return;
                                    holder.dispatch(Boolean.TRUE);
                                    break;
                            }
                        }
                        break;
                    }
                }
                return;
            }
            case 7: {
                // For example, keys [a, b, a] reach onPreferencesChanged as {a, b}; a missing or
                // empty list is ignored.
                ArrayList<String> keys = intent.getStringArrayListExtra("config_keys");
                if (keys != null && !keys.isEmpty()) {
                    ((PreferenceListener) target).onPreferencesChanged(new LinkedHashSet<>(keys));
                }
                return;
            }
            case 8: {
                // A null intent or a missing user extra leaves user null, which counts as not
                // private, so the update still runs.
                UserHandle user = null;
                if (intent != null) {
                    // API 33 and later read the user through CompatUtils2.getUserExtra; older
                    // releases use the untyped getParcelableExtra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        user = (UserHandle) CompatUtils2.getUserExtra(intent);
                    } else {
                        user = (UserHandle) intent.getParcelableExtra(Intent.EXTRA_USER);
                    }
                }
                // Broadcasts about the private profile are skipped.
                if (user == null || !LauncherCompatUtils.isPrivateProfile(user)) {
                    Session session = (Session) target;
                    IconCacheLimit limit = session.dispatcher;
                    DelayedUpdateRunnable task = new DelayedUpdateRunnable(session, 1);
                    // getClass() throws NullPointerException if the session has no dispatcher,
                    // before any task is posted.
                    limit.getClass();
                    ThreadUtils.runOnMain(task);
                }
                return;
            }
            case 9: {
                BatteryMonitor monitor = (BatteryMonitor) target;
                // Broadcasts that reach a receiver the monitor has since replaced, and null
                // intents, are ignored.
                if (monitor.receiver == this && intent != null) {
                    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                        // Battery changes are parsed from the intent; every other action only
                        // signals the callback.
                        monitor.handleBatteryIntent(intent);
                    } else {
                        monitor.callback.notifyChanged();
                    }
                }
                return;
            }
            case 10: {
                QuickSettingsModel model = (QuickSettingsModel) target;
                // It refreshes only while the model is registered and this is still its current
                // receiver.
                if (model.registered && model.receiver == this) {
                    model.refresh();
                }
                return;
            }
            case 11: {
                // A missing pro_status extra ends the branch with no change.
                EntitlementState event = (EntitlementState) intent.getParcelableExtra("pro_status");
                if (event != null) {
                    // The purchase is stored only when status is entitlement_verified,
                    // isVerified() is true and the parsed tier is not 6; the manager update below
                    // runs for any non-null event.
                    if ("entitlement_verified".equals(event.status)
                        && event.isVerified()
                        && AppUtils2.parseState(event.tier) != 6) {
                        LauncherPrefs prefs =
                            (LauncherPrefs) ((ServiceRegistry2)
                                AppContainer.instance).get(LauncherPrefs.class);
                        // purchased comes from event.active and the SKU from event.payload.
                        boolean purchased = event.active;
                        String sku = event.payload;
                        prefs.getClass();
                        LauncherPrefs.setPremiumPurchase(sku, purchased);
                    }
                    // SettingsController2 holds itself in a WeakHolder.
                    Object manager = target instanceof WeakHolder ? ((WeakHolder) target).get() : ((ObservableValue) target).get();
                    // A null value from either holder skips the update.
                    if (manager != null) {
                        ((SettingsController2) manager).update();
                    }
                }
                return;
            }
            case 12: {
                SearchController.refresh((SearchController) target);
                return;
            }
            case 13: {
                ComponentContext componentContext = (ComponentContext) target;
                HomeScreenOptionsCallbacks callbacks = new HomeScreenOptionsCallbacks(componentContext);
                // The callbacks object is wrapped in a MultiTypeHolder3 task and run through
                // LauncherDatabase.runOnBackground.
                LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, callbacks));
                return;
            }
            case 14: {
                PrivateSpaceDialogView dialogView = (PrivateSpaceDialogView) target;
                int profileState = PrivateSpaceHelper.getProfileState();
                // With private space supported and profile state 2, the dialog's task runs on the
                // serial executor; otherwise the dialog is dismissed.
                if (PrivateSpaceHelper.isPrivateSpaceSupported()
                    && profileState == 2) {
                    ThreadUtils.executeSerial(new DispatchTask8(5, dialogView));
                } else {
                    dialogView.callback.dismiss();
                }
                return;
            }
            // The task posted to the drawer receives this receiver, not the drawer, as its
            // argument.
            case 15: {
                ((PrivateSpaceDrawer) target).post(new DispatchTask8(19, this));
                return;
            }
            case 16: {
                PrivateSpaceFolderView folderView = (PrivateSpaceFolderView) target;
                // The refresh is posted to the folder view's queue rather than run inside
                // onReceive.
                folderView.post(new FolderRefreshTask(folderView, 2));
                return;
            }
            case 17: {
                UserHandle user = null;
                if (intent != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        user = (UserHandle) CompatUtils2.getUserExtra(intent);
                    } else {
                        user = (UserHandle) intent.getParcelableExtra(Intent.EXTRA_USER);
                    }
                }
                // This uses the same user filter as kind 8: only a non-private user, or no user at
                // all, triggers the reload.
                if (user == null || !LauncherCompatUtils.isPrivateProfile(user)) {
                    ((PendingLoader) target).reload();
                }
                return;
            }
            case 18: {
                DeviceStatusMonitor monitor = (DeviceStatusMonitor) target;
                PauseState pauseState = monitor.callback;
                if (intent != null) {
                    String action = intent.getAction();
                    // timeChanged starts true and is cleared for any action other than a timezone
                    // or time change.
                    boolean timeChanged = true;
                    if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                        KeyboardSettings battery = DeviceStatusMonitor.parseBattery(intent);
                        // A battery reading equal to the last one causes no update; a new reading
                        // is stored and triggers update(false).
                        if (!battery.equals(monitor.battery)) {
                            monitor.battery = battery;
                            pauseState.update(false);
                            return;
                        }
                        return;
                    }
                    if (!Intent.ACTION_TIMEZONE_CHANGED.equals(action) && !Intent.ACTION_TIME_CHANGED.equals(action)) {
                        timeChanged = false;
                    }
                    // For example, a TIME_TICK stores a fresh connection strength and then calls
                    // update(false), while ACTION_TIME_CHANGED calls update(true) without touching
                    // the strength.
                    if (Intent.ACTION_TIME_TICK.equals(action)) {
                        monitor.strength = AppUiHelper.getConnectionStrength(monitor.context);
                    }
                    pauseState.update(timeChanged);
                }
                return;
            }
            // The whole intent is passed unchanged to the consumer.
            case 19: {
                ((Consumer4) target).accept(intent);
                return;
            }
            case 20: {
                FirebaseSyncTask firebaseSyncTask = (FirebaseSyncTask) target;
                // target is null after a successful run, so later broadcasts to this receiver do
                // nothing.
                if (firebaseSyncTask != null) {
                    Context ctx = firebaseSyncTask.getContext();
                    ConnectivityManager connectivityManager =
                        (ConnectivityManager)
                            ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo =
                        connectivityManager != null
                            ? connectivityManager.getActiveNetworkInfo()
                            : null;
                    // Work runs only once an active network is connected; with no
                    // ConnectivityManager or no connection, the receiver stays registered and
                    // waits for the next broadcast.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        Log.isLoggable("FirebaseInstanceId", 3);
                        FirebaseSyncTask syncTask = (FirebaseSyncTask) target;
                        ((FirebaseInstanceId) syncTask.target).getClass();
                        // The sync task is started through FirebaseInstanceId.d with 0L.
                        FirebaseInstanceId.d(syncTask, 0L);
                        ((FirebaseSyncTask) target).getContext()
                            .unregisterReceiver(this);
                        // After unregistering, target is cleared so that any late broadcast stops
                        // at the null check above.
                        this.target = null;
                        return;
                    }
                }
                return;
            }
            case 21: {
                WallpaperHost host = (WallpaperHost) target;
                // The wallpaper update is dispatched before the host refreshes.
                WallpaperState.dispatchUpdate();
                host.refresh();
                return;
            }
            default: {
                ComponentContext2 componentContext2 = (ComponentContext2) target;
                // Null intents and null actions are logged as errors and dropped.
                if (intent == null) {
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.error.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.error.log("App receiver called with null action");
                    return;
                }
                // The hash test only preselects the batches action; equals decides, and any action
                // that is not batches falls through to the triggers check.
                int hashCode = action.hashCode();
                if (hashCode != -1928239649) {
                    if (hashCode == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        LogService logService = componentContext2.logService;
                        ComponentContext2.checkInitialized(logService);
                        logService.info.log("[sgtm] App Receiver notified batches are available");
                        ScheduledExecutor executor = componentContext2.executor;
                        ComponentContext2.checkInitialized(executor);
                        // The batches work runs on the context's executor with this receiver as
                        // its argument.
                        executor.execute(new AppReceiverTask(20, this));
                        return;
                    }
                }
                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    // warmUp runs before the flag is read; when FeatureFlags.TRIGGERS is off, the
                    // action is dropped without any log line.
                    SingletonProvider3.warmUp();
                    if (!componentContext2.settings.getBoolean(null, FeatureFlags.TRIGGERS)) {
                        return;
                    }
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.info.log("App receiver notified triggers are available");
                    ScheduledExecutor executor = componentContext2.executor;
                    ComponentContext2.checkInitialized(executor);
                    // Unlike the batches task, the triggers task is given the ComponentContext2
                    // itself.
                    executor.execute(new AppReceiverTask(21, componentContext2));
                    return;
                }
                // Any other action is logged as unknown.
                LogService logService = componentContext2.logService;
                ComponentContext2.checkInitialized(logService);
                logService.error.log("App receiver called with unknown action");
                return;
            }
        }
    }
}
