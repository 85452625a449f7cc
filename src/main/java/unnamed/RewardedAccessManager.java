/*
 * Runs the flow that unlocks a feature by watching a rewarded ad. It decides eligibility from
 * remote configuration and stored counters, resolves which ad slots to use, loads an ad slot by
 * slot, keeps a loaded ad until its expiry time and shows it. Along the way it drives one dialog
 * through offer, loading and result states and logs analytics. Delayed work runs through one
 * main-looper handler, and flows that end without a visible dialog call
 * entitlement.unregisterListener(this).
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAccessManager {

    /**
     * The three result states map one-to-one onto the result codes 1, 2 and 3 that
     * finishWithResult passes to showResult.
     */
    private static final int STATE_SUCCESS = 1;

    private static final int STATE_NO_REWARD = 2;

    private static final int STATE_FAILURE = 3;

    /**
     * Analytics action values and parameter keys shared by logAccess and logEvent.
     */
    private static final String ANALYTICS_EVENT_REQUEST = "request";

    private static final String ANALYTICS_EVENT_SHOW = "show";

    private static final String ANALYTICS_EVENT_BLOCKED = "blocked";

    private static final String ANALYTICS_EVENT_ALL_FAILED = "all_failed";

    private static final String ANALYTICS_EVENT_RUNTIME_FAILED = "runtime_failed";

    private static final String ANALYTICS_DEFAULT_AD_FORMAT = "rewarded";

    private static final String ANALYTICS_DEFAULT_EVENT_CATEGORY = "pro_feature_reward";

    private static final String KEY_ANALYTICS_ACTION = "action";

    private static final String KEY_ANALYTICS_AD_FORMAT = "format";

    private static final String KEY_ANALYTICS_FEATURE_KEY = "feature";

    private static final String KEY_ANALYTICS_CATEGORY = "placement";

    public final Activity activity;

    public final RewardDialogConfig access;

    /**
     * Trial days are passed to every dialog the factory creates and are logged by logAccess.
     */
    public int trialDays;

    public StateHolder2 entitlement;

    public final SlotPolicy adSlotConfig;

    /**
     * The handler is bound to the main looper, so the posted runnables always run on the main
     * thread, whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Removed by onAllFailed and finishWithResult, so it cannot fire once a load round has ended
     * or a result is shown.
     */
    public final RewardedAccessAction timeoutRunnable = new RewardedAccessAction(this, 2);

    /**
     * Reposted by updateLoadingDialog while loading time remains, and removed together with the
     * timeout.
     */
    public final RewardedAccessAction loadingTickRunnable = new RewardedAccessAction(this, 5);

    /**
     * Posted by scheduleExpiry for the ready ad's expiry time, and removed whenever that ad is
     * cleared or taken for showing.
     */
    public final RewardedAccessAction expiryRunnable = new RewardedAccessAction(this, 6);

    /**
     * Holds the ad unit ids already requested in the current round, which loadAd passes to
     * pickSlot; onAllFailed empties it so a later round starts over.
     */
    public final HashSet requestedSlots = new HashSet<>();

    /**
     * closed stops showRewardedAd, expireAd and updateLoadingDialog outright, and makes showDialog
     * only release the entitlement listener.
     */
    public boolean closed;

    public boolean loading;

    /**
     * Wall-clock time at which the loading countdown reaches zero, read by updateLoadingDialog.
     */
    public long loadingDeadline;

    /**
     * Set to true only around dismissals and dialog creation done by this class; showRewardedAd
     * leaves it true after dismissing the offer dialog.
     */
    public boolean suppressDismiss;

    public boolean dismissed;

    /**
     * Slot of the most recent load request, set by loadAd and cleared by onAllFailed.
     */
    public TaggedValue2 requestSlot;

    /**
     * rewardedAd, pendingSlot and expiryTime describe one ready ad, and every method here that
     * clears them clears all three together. An expiryTime of 0 means no expiry applies.
     */
    public RewardedAd rewardedAd;

    public TaggedValue2 pendingSlot;

    public long expiryTime;

    public boolean showingAd;

    /**
     * Reset before each show; volatile, so a write from another thread is seen here.
     */
    public volatile boolean adCompleted;

    public ExpandableDialogController dialogHolder;

    public RewardedAccessManager(
            Activity activity,
            SlotPolicy adSlotConfig,
            int trialDays,
            RewardDialogConfig access,
            StateHolder2 entitlement) {
        this.activity = activity;
        this.adSlotConfig = adSlotConfig;
        this.trialDays = trialDays;
        this.access = access;
        this.entitlement = entitlement;
    }

    /**
     * Returns true only when the ad configuration allows this feature and a slot can be picked
     * now. The checks run in order. Ads turned off globally, rewarded ads turned off, or no
     * enabled scene gives code 1. Total abandons at their limit give 5, and this feature's
     * abandons at its limit give 4. When the scene's showLabels is set, the total reward limit
     * gives 3; otherwise the result is 2. Only code 2 goes on to slot picking.
     */
    public final boolean isRewardAvailable() {
        long now = System.currentTimeMillis();
        RewardAccess state = RewardAccess.INSTANCE;

        RewardedFeature adUnit = (RewardedFeature) access.feature;

        state.refresh(now);
        DnaAdsConfig catalog = RemoteConfigManager.instance.getConfig();
        AdLoadSettings limits = catalog.rewarded;

        // This local variable shadows the access field; adUnit was read from the field beforehand.
        Logger2 access;
        if (!catalog.enabled) {
            access = new Logger2(1);
        } else if (!limits.enabled) {
            access = new Logger2(1);
        } else {
            GridLayoutState slot = catalog.getScene(adUnit.id);
            if (slot == null) {
                // A feature missing from the current config falls back to the scene in
                // DnaAdsConfig.defaultConfig.
                slot = catalog.enabled
                        && catalog.rewarded.enabled
                        ? DnaAdsConfig.defaultConfig.getScene(adUnit.id) : null;
            }
            if (slot == null || !slot.enabled) {
                access = new Logger2(1);
            } else {
                int maxTotalAbandons = limits.abandonCountLimit;
                // Stored counters below zero count as zero. For example, a total abandon limit of
                // 3 with 3 stored abandons yields code 5.
                int usedTotalAbandons = Math.max(
                        0,
                        PageManager.readIntPref(
                                "dna_rewarded_access_total_abandon_count"));
                if (usedTotalAbandons >= maxTotalAbandons) {
                    access = new Logger2(5);
                } else {
                    int usedAbandons = Math.max(
                            0,
                            PageManager.readIntPref(
                                    RewardAccess.abandonCountKey(adUnit)));
                    int maxAbandons = slot.rowCount;
                    // A negative per-scene limit turns this check off, while a limit of 0 blocks
                    // the feature at once.
                    if (maxAbandons >= 0 && usedAbandons >= maxAbandons) {
                        access = new Logger2(4);
                    } else if (slot.showLabels
                            && Math.max(
                                    0,
                                    PageManager.readIntPref(
                                            "dna_rewarded_access_total_reward_count"))
                                    >= limits.rewardCountLimit) {
                        access = new Logger2(3);
                    } else {
                        access = new Logger2(2);
                    }
                }
            }
        }

        int configState = access.code;
        if (configState != 2) {
            return false;
        }

        SlotPolicy adSlotConfig = resolveSlotConfig();
        // Unlike loadAd, this passes null rather than requestedSlots, and any non-null slot counts
        // as available.
        return adSlotConfig.pickSlot(adUnit, now, null) != null;
    }

    /**
     * The fields are cleared before destroy is called, so nothing here can reach the ad while it
     * is being destroyed. A null ad only clears state and cancels the expiry post.
     */
    public final void destroyAd() {
        Ad ad = rewardedAd;
        rewardedAd = null;
        pendingSlot = null;
        expiryTime = 0L;
        handler.removeCallbacks(expiryRunnable);
        if (ad != null) ad.destroy();
    }

    /**
     * Drops the ready ad only when an expiry is set and has passed, so an expiryTime of 0 never
     * expires here.
     */
    public final void expireIfStale() {
        if (rewardedAd != null && expiryTime > 0L && expiryTime <= System.currentTimeMillis()) {
            destroyAd();
        }
    }

    /**
     * Any RuntimeException or LinkageError from the Play Services or consent checks leaves
     * available false. The flow then logs the blocked event and shows the failure result instead
     * of loading.
     */
    public final void checkConnectivity() {
        Context context = this.activity;
        boolean available = false;
        try {
            available = PlayServicesCheck.checkPlayServices(context.getApplicationContext())
                    && ConsentManager.getInstance(context.getApplicationContext()).canShowAds();
        } catch (RuntimeException | LinkageError error) {
            error.getMessage();
        }

        if (!available) {
            logEvent(ANALYTICS_EVENT_BLOCKED, null, null);
            showFailure();
            return;
        }

        loadAd();
    }

    /**
     * If overrides are turned off, or the feature's override has no slots, the default policy is
     * returned. Otherwise the base is the feature's override, then the constructor policy, then
     * the default. An override is returned untouched when remote config is turned off. In every
     * other case remote config is applied on top, and a RuntimeException there keeps the policy
     * chosen before it.
     */
    public final SlotPolicy resolveSlotConfig() {
        RewardedFeature adUnit = (RewardedFeature) access.feature;
        SlotOverrides overrides = AppController.getInstance(this.activity).slotOverrides;
        if (!overrides.enabled) {
            return SlotPolicy.defaultPolicy();
        }
        SlotPolicy overrideSlotConfig = (SlotPolicy) overrides.byFeature.get(adUnit.id);
        if (overrideSlotConfig != null && overrideSlotConfig.slots.length == 0) {
            return SlotPolicy.defaultPolicy();
        }
        SlotPolicy slotConfig;
        if (overrideSlotConfig != null) {
            slotConfig = overrideSlotConfig;
        } else {
            slotConfig = adSlotConfig;
            if (slotConfig == null) {
                slotConfig = SlotPolicy.defaultPolicy();
            }
        }
        try {
            if (overrideSlotConfig != null
                    && !RemoteConfigManager.instance.isEnabled()) {
                return overrideSlotConfig;
            }
            slotConfig = FeatureKey.applyRemoteConfig(
                    adUnit, slotConfig, RemoteConfigManager.instance.getConfig());
        }
        catch (RuntimeException ignored) {}
        return slotConfig;
    }

    public final boolean isActivityAlive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Starts one request for the next slot not yet in requestedSlots. When no slot is left or Play
     * Services is missing, the whole round fails.
     */
    public final void loadAd() {
        SlotPolicy adManager = resolveSlotConfig();
        RewardedFeature adUnit = (RewardedFeature) access.feature;
        TaggedValue2 slot = adManager.pickSlot(
                adUnit, System.currentTimeMillis(), requestedSlots);
        if (slot == null) {
            onAllFailed();
            return;
        }
        String adUnitId = slot.label;
        Activity activity = this.activity;

        Context ctx = activity.getApplicationContext();
        boolean available = PlayServicesCheck.checkPlayServices(ctx);

        if (!available) {
            onAllFailed();
            return;
        }
        // The slot is recorded and its id added before the request is made, so the id is already
        // in requestedSlots when any load callback runs.
        requestSlot = slot;
        requestedSlots.add(adUnitId);
        logEvent(ANALYTICS_EVENT_REQUEST, slot, null);

        boolean loadError = false;
        try {
            AdRequest request = new AdRequest.Builder(adUnitId).build();
            // Results arrive through RewardedAdLoadHandler. Only an exception thrown by the call
            // itself reaches the catch, which logs the exception's class name and ends the round.
            RewardedAd.load(
                    request,
                    new RewardedAdLoadHandler(13, this, slot));
        } catch (RuntimeException | LinkageError error) {
            loadError = true;
            error.getMessage();
            String errorClass = error.getClass()
                    .getSimpleName();
            logEvent(
                    ANALYTICS_EVENT_RUNTIME_FAILED,
                    slot,
                    errorClass);
        }

        if (!loadError) return;
        onAllFailed();
    }

    /**
     * Ends a load round: it stops loading, forgets the requested slots and any ready ad, and
     * cancels the timeout and countdown. A visible dialog is switched to the failure result; with
     * no visible dialog, the entitlement listener is released.
     */
    public final void onAllFailed() {
        loading = false;
        requestSlot = null;
        requestedSlots.clear();
        rewardedAd = null;
        pendingSlot = null;
        expiryTime = 0L;
        logEvent(ANALYTICS_EVENT_ALL_FAILED, null, null);
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(loadingTickRunnable);

        ExpandableDialogController dialog = dialogHolder;
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            showFailure();
            return;
        }

        entitlement.unregisterListener(this);
    }

    /**
     * An early call, while expiryTime is still ahead, only reschedules. After the ad is destroyed,
     * the listener is kept while loading, while an ad is showing or while a dialog is visible.
     */
    public final void expireAd() {
        if (closed || rewardedAd == null) return;
        if (expiryTime > System.currentTimeMillis()) {
            scheduleExpiry();
            return;
        }
        destroyAd();
        if (loading || showingAd) return;

        ExpandableDialogController dialog = dialogHolder;
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            return;
        }

        entitlement.unregisterListener(this);
    }

    /**
     * Removing first keeps at most one expiry post pending. For example, an expiry 5000 ms ahead
     * posts expiryRunnable with a 5000 ms delay, while an expiry already passed is handled at
     * once.
     */
    public final void scheduleExpiry() {
        handler.removeCallbacks(expiryRunnable);
        if (rewardedAd == null || expiryTime <= 0L) return;
        long delay = expiryTime - System.currentTimeMillis();
        if (delay <= 0L) {
            expireAd();
            return;
        }
        handler.postDelayed(expiryRunnable, delay);
    }

    /**
     * Loads the failure title and message from resources and hands them to finishWithResult as
     * STATE_FAILURE.
     */
    public final void showFailure() {
        Context ctx = activity;
        int titleRes = R.string.dna_rewarded_access_failed_title;
        String title = ctx.getString(titleRes);
        int msgRes = R.string.dna_rewarded_access_failed_message;
        String message = ctx.getString(msgRes);
        finishWithResult(STATE_FAILURE, title, message);
    }

    /**
     * Replaces any visible dialog with a fresh offer dialog whose show-ad action is
     * RewardedAccessAction code 1. If closed is set, the activity is gone or the factory returns
     * no dialog, the flow ends by releasing the entitlement listener.
     */
    public final void showDialog() {
        if (closed || !isActivityAlive()) {
            entitlement.unregisterListener(this);
            return;
        }
        suppressDismiss = true;
        ExpandableDialogController dialog = dialogHolder;
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            ((Dialog) dialog.primary).dismiss();
        }
        dialogHolder = null;
        suppressDismiss = false;

        logAccess(ANALYTICS_EVENT_SHOW, false);
        int days = trialDays;
        RewardedAccessAction onShowAd = new RewardedAccessAction(this, 1);

        DialogFactory factory = (DialogFactory) access.dialogFactory;
        ExpandableDialogController newDialog = factory.createDialog(
                activity, days, onShowAd, null);
        dialogHolder = newDialog;
        if (newDialog == null) {
            entitlement.unregisterListener(this);
            return;
        }

        Dialog dialogWindow = (Dialog) newDialog.primary;
        DismissListener dismissListener = new DismissListener(this, 1);
        dialogWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Stops the loading timers, then reuses the visible dialog or builds a new one with its own
     * callbacks and dismiss listener code 0. Any state other than STATE_SUCCESS and
     * STATE_NO_REWARD is shown and logged as a failure.
     */
    public final void finishWithResult(int state, String title, String message) {
        loading = false;
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(loadingTickRunnable);

        // A finishing or destroyed activity cannot host a dialog, so the flow ends here and the
        // listener is released.
        if (!isActivityAlive()) {
            entitlement.unregisterListener(this);
            return;
        }
        suppressDismiss = false;

        ExpandableDialogController dialog = dialogHolder;
        if (dialog == null || !((Dialog) dialog.primary).isShowing()) {
            suppressDismiss = true;
            int days = trialDays;
            LauncherTask onShowAd = new LauncherTask(7);
            LauncherTask onCloseFinished = new LauncherTask(8);
            dialog = ((DialogFactory) access.dialogFactory).createDialog(activity, days, onShowAd, onCloseFinished);
            dialogHolder = dialog;
            suppressDismiss = false;
            if (dialog == null) {
                entitlement.unregisterListener(this);
                return;
            }
            DismissListener dismissListener
                    = new DismissListener(this, 0);
            ((Dialog) dialog.primary).setOnDismissListener(
                    dismissListener);
        }

        if (state == STATE_SUCCESS) {
            logAccess("result_success", true);
            dialogHolder.showResult(1, title, message);
        } else if (state == STATE_NO_REWARD) {
            logAccess("result_no_reward", true);
            dialogHolder.showResult(2, title, message);
        } else {
            logAccess("result_failure", true);
            dialogHolder.showResult(3, title, message);
        }
    }

    /**
     * Shows the ready ad if the feature is still eligible; otherwise it destroys any ad and
     * returns to the offer dialog.
     */
    public final void showRewardedAd() {
        if (closed) return;

        boolean rewardAvailable = isRewardAvailable();
        if (!rewardAvailable) {
            destroyAd();
            showDialog();
            return;
        }

        // A stale ad is destroyed first, so an expired ad falls into the null case and shows the
        // failure result.
        expireIfStale();
        RewardedAd ad = rewardedAd;
        TaggedValue2 slot = pendingSlot;
        // The ad is taken out of the fields and the expiry post is cancelled before showing, so
        // neither destroyAd nor the expiry runnable can destroy the ad on screen.
        rewardedAd = null;
        pendingSlot = null;
        expiryTime = 0L;
        handler.removeCallbacks(expiryRunnable);
        if (ad == null) {
            showFailure();
            return;
        }

        if (!isActivityAlive()) {
            ad.destroy();
            showFailure();
            return;
        }

        ResponseInfo responseInfo = ad.getResponseInfo();
        // Passed to the event handler together with the ad, the slot and the response info for
        // this one show.
        AtomicBoolean rewardGranted
                = new AtomicBoolean(false);
        showingAd = true;
        adCompleted = false;
        logEvent(ANALYTICS_EVENT_SHOW, null, null);

        // The offer dialog is dismissed under suppressDismiss, which stays true after this method
        // returns.
        suppressDismiss = true;
        ExpandableDialogController dialog = dialogHolder;
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            ((Dialog) dialog.primary).dismiss();
        }

        RewardedAdEventHandler eventHandler
                = new RewardedAdEventHandler(
                this, ad, rewardGranted, slot, responseInfo);
        ad.setAdEventCallback(eventHandler);
        ad.show(activity, new StateHolder5(1, this));
    }

    public final void logAccess(String action, boolean rewardAvailable) {
        RewardedFeature adUnit = (RewardedFeature) access.feature;
        boolean available = rewardAvailable;
        Object availableValue = LauncherUtils2.booleanToString(available);

        AnalyticsParam actionParam = LauncherUtils5.makeParam(action, KEY_ANALYTICS_ACTION);
        AnalyticsParam featureParam = LauncherUtils5.makeParam(adUnit.id, KEY_ANALYTICS_FEATURE_KEY);
        AnalyticsParam availableParam = LauncherUtils5.makeParam(availableValue, "reward_available");
        int days = trialDays;
        String daysKey = "trial_days";

        AnalyticsParam daysParam = LauncherUtils5.makeParam(days, daysKey);
        LauncherUtils5.logEvent("", actionParam, featureParam, availableParam, daysParam);
    }

    public final void logEvent(String action, TaggedValue2 slot, Object errorCode) {
        Object slotId = slot == null ? "" : slot.tag;
        RewardedFeature adUnit = (RewardedFeature) access.feature;

        AnalyticsParam actionParam = LauncherUtils5.makeParam(action, KEY_ANALYTICS_ACTION);
        String formatValue = ANALYTICS_DEFAULT_AD_FORMAT;
        AnalyticsParam formatParam = LauncherUtils5.makeParam(formatValue, KEY_ANALYTICS_AD_FORMAT);
        String categoryValue = ANALYTICS_DEFAULT_EVENT_CATEGORY;
        AnalyticsParam categoryParam = LauncherUtils5.makeParam(categoryValue, KEY_ANALYTICS_CATEGORY);
        AnalyticsParam featureParam = LauncherUtils5.makeParam(adUnit.id, KEY_ANALYTICS_FEATURE_KEY);
        AnalyticsParam slotParam = LauncherUtils5.makeParam(slotId, "slot");
        Object errorParam = errorCode == null ? "" : errorCode;
        AnalyticsParam errorCodeParam = LauncherUtils5.makeParam(errorParam, "error_code");
        LauncherUtils5.logEvent("", actionParam, formatParam, categoryParam, featureParam, slotParam, errorCodeParam);
    }

    /**
     * Refreshes the loading dialog's countdown and reposts itself until the deadline. Seconds are
     * rounded up with a floor of 1, so 2300 ms left shows 3 and 0 ms left shows 1.
     */
    public final void updateLoadingDialog() {
        if (closed || !loading || dismissed) return;
        long now = System.currentTimeMillis();
        long remaining = Math.max(0L, loadingDeadline - now);
        float seconds = remaining / 1000f;
        int secondsLeft = Math.max(
                1,
                (int) Math.ceil(seconds));
        ExpandableDialogController dialog = dialogHolder;
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            int titleRes = R.string.dna_rewarded_access_loading_title;
            String title
                    = activity.getString(titleRes);
            int contentRes = R.string.dna_rewarded_access_loading_message;
            String message = activity.getString(
                    contentRes, secondsLeft);
            Dialog dialogWindow = (Dialog) dialog.primary;
            InfoDao views = (InfoDao) dialog.secondary;
            // The loading dialog cannot be cancelled with the back button or by an outside touch.
            dialogWindow.setCancelable(false);
            dialogWindow.setCanceledOnTouchOutside(false);
            ((TextView) views.titleView).setText(title);
            ((TextView) views.messageView).setText(message);
            // Switch the dialog into its loading layout only once (value is the dialog's state).
            if (dialog.value != 1) {
                dialog.animateContentChange();
                dialog.value = 1;
                dialog.showContentType(0);
                dialog.setContainerHeight(108);
                ((PaywallDialogFactory) views.dialogFactory).secondaryAction = null;
                dialog.setButtonsVisibility(8, 8, 8);
                dialog.setButtonsEnabled(false);
            }
        }

        // The next tick waits at most one second. With 2300 ms left it posts after 1000 ms, with
        // 400 ms left it posts after 400 ms, and with 0 left it posts nothing.
        if (remaining > 0L) {
            long tickDelay = Math.min(1000L, remaining);
            handler.postDelayed(loadingTickRunnable, tickDelay);
        }
    }

}
