/*
 * Serves as one adapter object for many unrelated callback interfaces. The int type is fixed by a
 * constructor and picks a branch in end, dispatch and onResult(List); the Object state holds
 * whatever the chosen callback works on. Most methods cast state to the one class they expect, so
 * an instance only works for the callbacks matching the state it was built with; a mismatch fails
 * with ClassCastException. The static methods check network validity and update an
 * EntitlementState after an entitlement load fails or completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import java.io.File;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.NoSuchPaddingException;

public final class StateHolder5 extends ClickListener implements Terminable, OnUserEarnedRewardListener,
        DialogFactory, ActionListener2, ViewFactory, ListCallback, ItemListener, SelectionListener,
        ResultHandler2, ActivityResultHandler, ObservableCallback,
        EvictionStrategy, SearchCallback, DatabaseReadyCallback,
        ProgressCallback, SwipeUpListener,
        DataObserver {
    /**
     * Read by the switch in end, dispatch and onResult(List); other callbacks ignore it and rely
     * only on the class of state.
     */
    public final int type;
    /**
     * Not final: release clears it, and create fills it lazily when it is null.
     */
    public Object state;

    public StateHolder5(int type, Object state) {
        this.type = type;
        this.state = state;
    }

    /**
     * Leaves state null, which create treats as "not built yet" and build answers with a fresh
     * EqualityBase.
     */
    public StateHolder5(int type) {
        this.type = type;
        this.state = null;
    }

    // type 7 ctor
    public StateHolder5(EditText f) {
        this.type = 7;
        // Pairs the field in a TaggedHolder4 instead of storing it directly.
        this.state = new TaggedHolder4(f);
    }

    // type 19 ctor
    public StateHolder5() {
        this.type = 19;
        // The flag starts false for a fresh instance.
        this.state = new AtomicBoolean(false);
    }

    // type 20 ctor
    public StateHolder5(AdsConfigLock adsConfigLock, JsonAdapter em) {
        this.type = 20;
        // Only the adapter is kept; readJson later casts state back to JsonAdapter.
        this.state = em;
    }

    public void release() {
        StateSyncController sync = (StateSyncController) this.state;
        // Clearing state before touching the controller makes a second release call a no-op.
        this.state = null;
        if (sync != null) {
            sync.stateHolder = null;
            BillingController t = sync.tracker;
            // The tracker's listener is detached before scheduleReconnect runs, so the reconnect
            // isn't reported to the listener that was just released.
            t.listener = null;
            t.scheduleReconnect();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAccessManager manager = (RewardedAccessManager) this.state;
        // Marks the ad as completed before the analytics event, so the flag is set even if logging
        // throws.
        manager.adCompleted = true;

        // Logs the reward action, the gated feature's enum name, and the reward type and amount
        // from the RewardItem.
        LauncherUtils5.logEvent(
                "dna_pro_gate",
                LauncherUtils5.makeParam("reward_earned", "action"),
                LauncherUtils5.makeParam(((ProFeature) manager.access.feature).name(), "feature"),
                LauncherUtils5.makeParam(rewardItem.getType(), "reward_type"),
                LauncherUtils5.makeParam(rewardItem.getAmount(), "reward_amount")
        );
    }

    @Override
    public void end() {
        // Type 0 finishes a launcher task; every other type disposes an AppEditState.
        switch (this.type) {
            case 0:
                LauncherTask2 holder = (LauncherTask2) this.state;
                DnaLauncher t = holder.launcher;
                t.releaseState(4);
                // Pending dialogs are shown only while the launcher is active and running.
                if (t.isActiveAndRunning()) {
                    t.showPendingDialogs();
                }
                break;
            default:
                AppEditState s = (AppEditState) this.state;
                // The released flag makes disposal run at most once per state, so a repeated end()
                // neither logs twice nor destroys the ad twice.
                if (!s.released) {
                    s.dispose();
                    SingletonMapHolder n = IconEditHelper.nativeAdLoader;
                    DynamicHolder key = s.key;
                    if (n != null && key != null) {
                        EditEntry entry;
                        // The map is locked only for the removal; logging happens outside the lock
                        // and only if an entry was still registered for this key.
                        synchronized (n.map) {
                            entry = (EditEntry) n.map.remove(key);
                        }
                        if (entry != null) {
                            DefaultHolder.DEFAULT.logEditEvent(AdPlacement.NATIVE_EDIT_APP, entry.editId, entry.payload);
                        }
                    }

                    s.key = null;
                    Ad ad = s.ad;
                    if (ad != null) {
                        ad.destroy();
                        s.ad = null;
                    }
                    s.released = true;
                    // These static WallpaperStateUtils fields are cleared together whenever an
                    // edit state is first released.
                    WallpaperStateUtils.launcherPrefs = null;
                    WallpaperStateUtils.wallpaperSource = null;
                    WallpaperStateUtils.colorExtractor = null;
                }
                break;
        }
    }

    public void dispatch() {
        // Type 13 deletes a font file, type 27 registers a theme listener, and any other type
        // starts edit mode on the launcher's touch state.
        switch (this.type) {
            case 13:
                TaggedHolder4 t = (TaggedHolder4) this.state;
                File n = (File) t.first;
                FontSettingsFragment s = (FontSettingsFragment) t.second;
                // If the delete fails, nothing changes and the font list isn't rebuilt.
                if (n.delete()) {
                    // When the custom font type (2) is selected and its name matches the deleted
                    // file, settings revert to type 0 and the first system font, so they don't
                    // keep naming a file that is gone.
                    if (s.fontSettings.getFontType(false) == 2) {
                        if (TextUtils.equals(s.fontSettings.getFontName(true), ((File) t.first).getName())) {
                            s.fontSettings.setFontType(0);
                            String[] arr = s.w().getResources().getStringArray(R.array.sys_font_arr);
                            s.fontSettings.setFontName(arr[0]);
                        }
                    }
                    s.rebuildFontItems();
                }
                break;
            case 27:
                DockSearchLayout d = (DockSearchLayout) this.state;
                // The written form takes the layout itself (the first commit passed d.context).
                ThemePackageUtils.registerListener(d);
                break;
            default:
                // The state's activity is cast down to BaseLauncherActivity to reach the touch
                // controller's shared touch state.
                PlayerScope ds = ((BaseLauncherActivity) ((ComponentContext) ((ActivityHolder) this.state).activity)).launcherHost.touchController.touchState;
                ((EditModeController) ds.editMode).beginEditMode();
                // The mode is set after beginEditMode returns.
                ds.mode = 10;
                break;
        }
    }

    @Override
    public MatchPredicate create(int mode, boolean flag) {
        // Mode 5 returns the shared NoneMatcher without touching state; the flag argument is not
        // used.
        if (mode == 5) {
            return NoneMatcher.INSTANCE;
        }
        // Lazily created and cached in state for every other mode
        if (this.state == null) {
            // state must be null or an AppBridge here, or the cast below fails; after the first
            // call every later call returns the same instance.
            this.state = new AppBridge(18);
        }
        return (AppBridge) this.state;
    }

    @Override
    public void onResult(List list) {
        switch (this.type) {
            case 6: {
                ResultListener5 cb = (ResultListener5) this.state;
                // The callback receives a new ArrayList copy, so it and the caller don't share one
                // list object.
                cb.onResult(new ArrayList<>(list));
                break;
            }
            case 12: {
                FontSettingsFragment fg = (FontSettingsFragment) this.state;
                ContextHolder4 holder = fg.holder;
                // Appends to the existing items rather than replacing them.
                holder.fontState.items.addAll(list);
                break;
            }
            case 22: {
                BackPressHost host = (BackPressHost) this.state;
                Context ctx = host.w();
                // Entries are built and filtered on the calling thread; only the handoff of the
                // result runs on the main thread.
                ArrayList<AppEntry2> result = WallpaperStateUtils.buildAppEntries(ctx, list);
                result = WallpaperStateUtils.filterVisible(result);
                ThreadUtils.runOnMain(new DeferredTask(27, this, result));
                break;
            }
            case 23: {
                ResourceHolder holder2 = (ResourceHolder) this.state;
                GridWrapper first = (GridWrapper) holder2.second;
                ReleaseCounter counter = (ReleaseCounter) first.owner;
                // Each delivered result lowers the shared counter by one.
                counter.decrementAndNotify();
                break;
            }
            default: {
                GridWrapper gw = (GridWrapper) this.state;
                CollapsingHeaderBridge bridge = (CollapsingHeaderBridge) gw.grid;
                HoloSettingsPage page = (HoloSettingsPage) bridge.target;
                // The list is handed to the settings page on the main thread.
                ThreadUtils.runOnMain(new TaskRunnable(28, page, list));
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, LauncherAppItem info) {
        GestureConfigItem gestureConfig = ((ServiceRegistry2) AppContainer.instance).getService(GestureConfigItem.class);
        ReloadTask task29 = (ReloadTask) this.state;
        CollapsingHeaderBridge bridge = (CollapsingHeaderBridge) task29.owner;
        // The slot comes from the bridge's target task, so the chosen component is stored under
        // that task's lock slot, not under task29's own slot.
        int slot = ((ReloadTask) bridge.target).slot;
        GestureConfigItem cfg = gestureConfig;
        CachedResourceValue lockConfig = GestureConfigItem.createLockMethod(slot);
        lockConfig.setValue(info.component);
        Dialog2 dialog = (Dialog2) task29.payload;
        // The dialog is dismissed before the label update, which then receives the target's slot
        // and value plus task29's slot.
        dialog.dismiss();
        ReloadTask reload = (ReloadTask) bridge.target;
        GesturePageHandler handler = (GesturePageHandler) reload.owner;
        int slotValue = reload.slot;
        CachedResourceValue item = (CachedResourceValue) reload.payload;
        int slotId = task29.slot;
        handler.updateGestureLabel(slotValue, item, slotId);
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        FragmentLog b = (FragmentLog) this.state;
        // pollLast takes the most recently queued request, so results are matched
        // last-in-first-out and each result consumes one entry.
        PendingResultRequest entry = b.pendingRequests.pollLast();
        if (entry != null) {
            String who = entry.who;
            int requestCode = entry.requestCode;
            BaseFragment fragment = b.fragmentManager.findActiveFragment(who);
            if (fragment == null) {
                // An entry whose fragment is no longer active is still removed, so that result is
                // dropped with a warning.
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                return;
            } else {
                fragment.dispatchActivityResult(requestCode, result.resultCode, result.data);
                return;
            }
        } else {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
    }

    /**
     * Views other than IconLabelView are ignored; the style is bound with the state's
     * AnimationConfig and a null second argument.
     */
    public void bindEvent(DraggableCard view) {
        if (view instanceof IconLabelView) {
            AnimationConfig config = (AnimationConfig) this.state;
            ((IconLabelView) view).bindStyle(config, null);
        }
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        HomeMetadataRepository origin = database.getRepository(HomeMetadataRepository.class);
        int a = 206;
        int subKey = 2;
        // This holder is passed into the dispatcher, so loaded rows are delivered back through it.
        TaskDispatcher2 dispatcher = new TaskDispatcher2(this, origin, false, 8);
        origin.loadInRange(subKey, a, dispatcher);
    }

    public void noop() {
    }

    @Override
    public boolean onItemLongClick(View view, int row, int column) {
        if (view instanceof DockGridLayout) {
            DockSpace dock = (DockSpace) this.state;
            DockGridLayout grid = (DockGridLayout) view;
            boolean atBottom = dock.atBottom;
            // Re-applies the dock layout using the dock's current atBottom value; the method
            // returns false in every case.
            dock.applyDockLayout(grid, atBottom);
        }
        return false;
    }

    public void onResult(Object o) {
        AppInfo event = (AppInfo) o;
        ShortcutActionHandler handler = (ShortcutActionHandler) this.state;
        ComponentContext ctx = (ComponentContext) handler.cache;
        // The handler's cache is used as the launch context, and the second argument is passed as
        // null.
        AppUtils5.launchAppWithLock(ctx, null, event);
    }

    @Override
    public EqualityBase build() {
        EqualityBase b = (EqualityBase) this.state;
        // A stored instance is reused; with null state each call returns a new, unstored
        // EqualityBase.
        if (b != null) {
            return b;
        }
        return new EqualityBase();
    }

    public Object getCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProvider provider = (CipherProvider) this.state;
        // Provider names are tried in this order; names not installed on the device are skipped
        // when building the list.
        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> available = new ArrayList<>();
        int i = 0;
        while (i < providerNames.length) {
            String provName = providerNames[i];
            Provider p = Security.getProvider(provName);
            if (p != null) {
                available.add(p);
            }
            i++;
        }

        Exception lastException = null;
        Iterator<Provider> iterator = available.iterator();
        while (iterator.hasNext()) {
            Provider p = iterator.next();
            try {
                // The first provider that yields a cipher wins; an exception only moves on to the
                // next provider.
                return provider.getCipher(name, p);
            } catch (Exception e) {
                if (lastException == null) {
                    lastException = e;
                }
            }
        }
        // Reached when no listed provider is installed or all of them failed; the lookup is
        // retried with a null provider, and an exception here reaches the caller.
        return provider.getCipher(name, null);
    }

    @Override
    public ExpandableDialogController createDialog(Activity activity, int variant, Runnable onUpgrade, Runnable onDismiss) {
        Runnable dismissAction = (Runnable) this.state;
        // Without an onDismiss runnable, the secondary action gets an empty label and a null
        // subtitle.
        boolean hasDismiss = onDismiss != null;

        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.metro_pro_title);
        builder.ctaLabel = activity.getString(R.string.metro_pro_paywall_subtitle);
        builder.dialogView = AppUtils3.createPaywallView(activity, 4, "metro_pro");
        builder.setPrimaryAction(
                AppUtils3.getUpgradeTitle(activity, variant),
                activity.getString(R.string.dna_paywall_upgrade_trial_subtitle),
                onUpgrade);
        builder.setSecondaryAction(
                hasDismiss ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "",
                hasDismiss ? activity.getString(R.string.metro_pro_paywall_subtitle) : null,
                onDismiss);
        // The dialog can't be cancelled by the user; the runnable held in state becomes the
        // neutral action, labelled with the use-defaults string.
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.pro_anim_use_defaults);
        builder.neutralAction = dismissAction;

        PaywallModel config = builder.build();
        return AppUtils3.showPaywallDialog(activity, config);
    }

    public Object get() {
        MultiTypeHolder3 holder = (MultiTypeHolder3) this.state;
        FirebaseConfig config = (FirebaseConfig) holder.target;
        // Reads the value through the holder's target, cast to FirebaseConfig.
        return config.value;
    }

    @Override
    public void onQueryChanged(String key) {
        HiddenAppsPage fragment = (HiddenAppsPage) this.state;
        SettingHiddenAppsBinding binding = (SettingHiddenAppsBinding) fragment.binding;
        RecyclerView recyclerView = binding.hiddenAppsList;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only linear layout managers are scrolled; any other manager leaves the list where it is.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            AlphabetIndexDecoration deco = fragment.itemDecoration;
            int idx = deco.findPosition(key);
            // A negative position means the decoration found no match for the key, so the list
            // doesn't move; offset 0 aligns the match with the list's top edge.
            if (idx >= 0) {
                llm.scrollToPositionWithOffset(idx, 0);
            }
        }
    }

    /** Whether a membership restore can reach its backend: a validated internet connection. */
    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public Object readJson(Object o) throws java.io.IOException {
        okhttp3.ResponseBody response = (okhttp3.ResponseBody) o;
        // charStream() keeps its reader on the response, so later reads reuse it. The charset
        // falls back to UTF-8 when there is no media type or it names no charset.
        JsonReaderLike2 jsonReader = new JsonReaderLike2(response.charStream());
        jsonReader.setStrictness(2);
        Object result;
        // The finally block closes the response whether reading succeeds, fails to parse or throws
        // the not-fully-consumed error.
        try {
            JsonAdapter adapter = (JsonAdapter) this.state;
            result = adapter.read(jsonReader);
            // Fails when anything remains after the single value the adapter read, so trailing
            // content is rejected instead of ignored.
            if (jsonReader.peekToken() != 10) {
                throw new IoParseException("JSON document was not fully consumed.");
            }
        } finally {
            response.close();
        }
        return result;
    }

    /**
     * Returns true only when there is an active network that reports both the internet and
     * validated capabilities; a missing ConnectivityManager, network or capabilities object gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    // 12 = NET_CAPABILITY_INTERNET, 16 = NET_CAPABILITY_VALIDATED
                    if (caps != null && caps.hasCapability(12) && caps.hasCapability(16)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException ex) {
            // treated as not connected
        }
        return false;
    }

    /**
     * Updates the holder's EntitlementState after a load failure. Each path that passes the
     * isSameKind check ends in flush; when the check fails, the method returns with no state
     * change.
     */
    public static void handleLoadFailure(EntitlementState event, DialogBuilderHolder holder) {
        boolean hasFailure;
        EntitlementState es = (EntitlementState) holder.target;
        // A device-limit error forces the retry policy, turns it inactive, applies the flag as
        // true and flushes, skipping the premium checks below.
        if (event != null && BillingHelper.isDeviceLimitError(event.message)) {
            if (!holder.isSameKind()) return;
            RetryPolicy policy = es.retry;
            policy.forced = true;
            policy.active = false;
            EntitlementState.applyFlag(es, true);
            es.flush();
            return;
        }
        hasFailure = event != null && event.hasFailure();
        if (!holder.isSameKind()) return;
        if (es.isPremium()) {
            // Premium users get a retry scheduled with true, and all state is reset.
            es.retry.schedule(true);
            es.resetAll();
        } else {
            boolean wasPending = es.stateTracker.pending;
            // A pending tracker stops retrying, moves to state 5 and is re-armed, with the change
            // committed; otherwise nextMode becomes 5 when the event has a failure and 6 when it
            // does not.
            if (wasPending) {
                es.retry.stop();
                StateTracker st = es.stateTracker;
                if (st.pending) {
                    st.state = 5;
                    st.pending = false;
                    st.armed = true;
                    es.commit();
                }
            } else if (hasFailure) {
                RetryPolicy policy2 = es.retry;
                policy2.active = false;
                policy2.nextMode = 5;
            } else {
                RetryPolicy policy3 = es.retry;
                policy3.active = false;
                policy3.nextMode = 6;
            }
        }
        es.flush();
    }

    /**
     * Applies the result of an entitlement load. It mirrors handleLoadFailure on a device-limit
     * error, except that the flag is applied as false. Otherwise it picks a retry action from
     * premium status, tracker state, failure and connectivity, then lets the tracker decide
     * whether to restore a snapshot.
     */
    public static void handleLoadResult(EntitlementState event, DialogBuilderHolder holder) {
        boolean hasFailure;
        EntitlementState es = (EntitlementState) holder.target;
        if (event != null && BillingHelper.isDeviceLimitError(event.message)) {
            if (!holder.isSameKind()) return;
            RetryPolicy rp = es.retry;
            rp.forced = true;
            rp.active = false;
            EntitlementState.applyFlag(es, false);
            es.flush();
            return;
        }
        hasFailure = event != null && event.hasFailure();
        if (!holder.isSameKind()) return;
        boolean isPremium = es.isPremium();
        // Connectivity is queried only for a non-premium failure; every other case keeps true.
        boolean connected = true;
        if (!isPremium && hasFailure) {
            StateHolder5 sh = es.getHolder();
            Context ctx = es.getContext();
            connected = isNetworkConnected(ctx);
        }
        if (isPremium) {
            es.retry.schedule(true);
        } else {
            StateTracker st = es.stateTracker;
            if (st.pending) {
                es.retry.stop();
            } else if (!hasFailure || !connected) {
                RetryPolicy rp2 = es.retry;
                if (rp2.mode != 2 && !rp2.locked) {
                    rp2.mode = 4;
                }
            } else {
                es.retry.schedule(false);
            }
        }
        // The snapshot is taken before tryStart runs; it is restored and committed only if the
        // tracker accepts the start, with elapsedRealtime supplying a monotonic time since boot.
        boolean snap = es.takeSnapshot();
        if (es.stateTracker.tryStart(isPremium, hasFailure, connected, SystemClock.elapsedRealtime())) {
            es.restore(snap);
            es.commit();
        }
        es.flush();
    }
}
