/*
 * Drives a rewarded-ad unlock flow for the host's theme. isEligible checks remote config, usage
 * counters and slot availability. checkAccessAndShow checks SDK initialisation and consent, then
 * hands off to loadNextAd, which requests one slot at a time and records each requested ad unit
 * id. onAllLoadsFailed clears that record and the load state. A loaded ad is held in rewardedAd,
 * loadedSlot and expiryTime and guarded by expiryTask; showRewardedAd takes it out and shows it.
 * Dialogs come from the host's popupFactory, results go through finishWithResult, and
 * flowController.unregister ends the flow. All timers run on one main-looper handler.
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

public final class RewardedAccessController {
    public final Activity activity;
    public final RegexCompiler slotList;
    public final IntBackedBase host;
    public TypedHolder flowController;
    public final RewardDialogTask failTimeoutTask;
    public final RewardDialogTask loadingTickTask;
    public final RewardDialogTask expiryTask;
    public final Handler handler;
    public ExpandableDialogController dialogHolder;
    /**
     * Set true while this class itself dismisses or creates a dialog and reset afterwards;
     * showRewardedAd leaves it true once the ad is shown.
     */
    public boolean paused;
    public volatile boolean dismissed;
    public boolean loading;
    public boolean busy;
    public boolean showing;
    public boolean destroyed;
    /**
     * Wall-clock end of the loading countdown in milliseconds, read by updateLoadingDialog.
     */
    public long loadDeadline;
    public RewardedAd rewardedAd;
    public FeatureInfo loadedSlot;
    public FeatureInfo currentSlot;
    /**
     * Wall-clock time in milliseconds at which the held ad expires; 0 means no expiry is tracked.
     */
    public long expiryTime;
    /**
     * Ad unit ids requested in the current attempt. loadNextAd passes them to findEvictable and
     * adds to them; only onAllLoadsFailed clears them.
     */
    public final HashSet requestedSlotIds;
    /** The last load error; a successful load (DeferredTask 7) clears it. */
    public Object lastError;
    /** The ready prompt's dialog factory and message (DeferredTask 7); unset until a caller sets it. */
    public RewardDialogConfig config;
    /** The variant handed to the ready prompt's dialog factory. */
    public int themeRes;

    public RewardedAccessController(Activity activity, RegexCompiler slotList, IntBackedBase host, TypedHolder flowController) {
        // Bound to the main looper, so every posted task runs on the main thread whichever thread
        // posts it.
        this.handler = new Handler(Looper.getMainLooper());
        this.requestedSlotIds = new HashSet();
        // Each task is built once and kept, because Handler.removeCallbacks cancels only that same
        // Runnable instance.
        this.failTimeoutTask = new RewardDialogTask(this, 4);
        this.loadingTickTask = new RewardDialogTask(this, 5);
        this.expiryTask = new RewardDialogTask(this, 6);
        this.activity = activity;
        this.slotList = slotList;
        this.host = host;
        this.flowController = flowController;
    }

    /**
     * Returns true only when the config gate gives code 2 and the resolved slot list still yields
     * a slot for the current theme at this moment.
     */
    public final boolean isEligible() {
        long nowMs = System.currentTimeMillis();
        RewardAccess counters = RewardAccess.INSTANCE;
        IntBackedBase host = this.host;
        ThemeApplyResult effect = (ThemeApplyResult) host.effect;
        // Counters are refreshed with the same timestamp before any of them is read.
        counters.refresh(nowMs);
        RemoteConfigSource configSource = RemoteConfigSource.instance;
        DnaAdsConfig config = configSource.getConfig();
        AdLoadSettings rewarded = config.rewarded;
        Logger2 access;
        if (config.enabled && rewarded.enabled) {
            // When the live config has no scene for this theme, the default config's scene is used
            // instead.
            GridLayoutState scene = config.getScene(effect.themeId);
            if (scene == null) {
                if (config.enabled && config.rewarded.enabled) {
                    scene = DnaAdsConfig.defaultConfig.getScene(effect.themeId);
                } else {
                    scene = null;
                }
            }
            if (scene != null && scene.enabled) {
                // Limits are checked in a fixed order: total abandons (code 5), then this theme's
                // count against rowCount (code 4, skipped when rowCount is negative), then total
                // rewards when showLabels is set (code 3), otherwise code 2. For example, an
                // abandon limit of 3 with 3 abandons gives 5 whatever the other counts are.
                // Negative counters count as 0.
                int abandonLimit = rewarded.abandonCountLimit;
                if (Math.max(0, ActionFlags.getCounter("dna_rewarded_access_total_abandon_count")) >= abandonLimit) {
                    access = new Logger2(5);
                } else {
                    int featureCount = Math.max(0, ActionFlags.getCounter(RewardAccess.countKey(effect.themeId)));
                    int featureLimit = scene.rowCount;
                    access = featureLimit >= 0 && featureCount >= featureLimit ? new Logger2(4)
                            : scene.showLabels && Math.max(0, ActionFlags.getCounter("dna_rewarded_access_total_reward_count")) >= rewarded.rewardCountLimit ? new Logger2(3)
                            : new Logger2(2);
                }
            } else {
                // A missing or disabled scene gives code 1, the same as a disabled config.
                access = new Logger2(1);
            }
        } else {
            access = new Logger2(1);
        }
        // Code 2 means the gate currently allows a rewarded ad
        if (access.code == 2) {
            ThemeApplyResult currentEffect = (ThemeApplyResult) this.host.effect;
            RegexCompiler slots = this.slotList;
            if (slots == null) {
                // A null slot list is treated as empty, so findEvictable then has nothing to
                // return.
                slots = new RegexCompiler(new FeatureInfo[0]);
            }
            // If fallback resolution throws, the unresolved list is used.
            try {
                slots = FontFallbackFilter.resolveFallbacks(currentEffect, slots, configSource.getConfig());
            } catch (RuntimeException error) {
            }
            // Passes no exclusion set, so slots already requested in this attempt still count
            // toward eligibility.
            if (slots.findEvictable((ThemeApplyResult) host.effect, nowMs, null) != null) {
                return true;
            }
        }
        return false;
    }

    public final void releaseAd() {
        // Fields are cleared before destroy. With no ad held, the method only resets fields and
        // cancels expiryTask.
        Ad ad = this.rewardedAd;
        this.rewardedAd = null;
        this.loadedSlot = null;
        this.expiryTime = 0L;
        this.handler.removeCallbacks(this.expiryTask);
        if (ad != null) {
            ad.destroy();
        }
    }

    public final void expireAdIfDue() {
        // An expiryTime of 0 never expires. For example, expiryTime 1000 with the clock at 1000
        // counts as due and is released.
        if (this.rewardedAd != null && this.expiryTime > 0 && this.expiryTime <= System.currentTimeMillis()) {
            releaseAd();
        }
    }

    public final void checkAccessAndShow() {
        boolean allowed;
        IntBackedBase host = this.host;
        Context appContext = this.activity.getApplicationContext();
        // An exception from initialisation or the consent lookup counts as not allowed, so the
        // user gets the failure dialog instead of a crash.
        try {
            allowed = GmsAvailabilityChecker.ensureInitialized(appContext) && AppController.getConsentInstance(appContext).canShowAds();
        } catch (RuntimeException | LinkageError error) {
            Object effect = host.effect;
            error.getMessage();
            allowed = false;
        }
        if (!allowed) {
            Object effect2 = host.effect;
            logAdEvent("blocked", null, null);
            showFailureDialog();
            return;
        }
        loadNextAd();
    }

    public final boolean isActivityAlive() {
        return (this.activity.isFinishing() || this.activity.isDestroyed()) ? false : true;
    }

    public final void loadNextAd() {
        IntBackedBase host = this.host;
        ThemeApplyResult effect = (ThemeApplyResult) host.effect;
        RegexCompiler slots2 = this.slotList;
        if (slots2 == null) {
            slots2 = new RegexCompiler(new FeatureInfo[0]);
        }
        try {
            DnaAdsConfig config = RemoteConfigSource.instance.getConfig();
            slots2 = FontFallbackFilter.resolveFallbacks(effect, slots2, config);
        } catch (RuntimeException error) {
        }
        ThemeApplyResult effect2 = (ThemeApplyResult) host.effect;
        long nowMs = System.currentTimeMillis();
        // Requested ids are excluded, so a later call in the same attempt moves on to another
        // slot; null means none remain.
        FeatureInfo slot = slots2.findEvictable(effect2, nowMs, this.requestedSlotIds);
        if (slot == null) {
            onAllLoadsFailed();
            return;
        }
        String slotId = slot.adUnitId;
        Context appContext = this.activity.getApplicationContext();
        if (GmsAvailabilityChecker.ensureInitialized(appContext)) {
            this.currentSlot = slot;
            // Recorded before the load call, so even a load that throws keeps this slot out of
            // later picks until the attempt is reset.
            this.requestedSlotIds.add(slotId);
            logAdEvent("request", slot, null);
            try {
                AdRequest request = new AdRequest.Builder(slotId).build();
                RewardedAd.load(request, new HoloGridController(9, this, slot));
                return;
            } catch (RuntimeException | LinkageError error2) {
                error2.getMessage();
                logAdEvent("runtime_failed", slot, error2.getClass().getSimpleName());
            }
        }
        onAllLoadsFailed();
    }

    public final void onAllLoadsFailed() {
        this.loading = false;
        this.currentSlot = null;
        // Clearing the requested ids lets the next attempt start again from the first slot.
        this.requestedSlotIds.clear();
        this.rewardedAd = null;
        this.loadedSlot = null;
        this.expiryTime = 0L;
        logAdEvent("all_failed", null, null);
        this.handler.removeCallbacks(this.failTimeoutTask);
        this.handler.removeCallbacks(this.loadingTickTask);
        // A visible dialog means the user is waiting, so they get the failure result; otherwise
        // the flow just unregisters.
        if (this.dialogHolder != null && ((Dialog) this.dialogHolder.primary).isShowing()) {
            showFailureDialog();
        } else {
            this.flowController.unregister(this);
        }
    }

    public final void expireAd() {
        if (!this.destroyed && this.rewardedAd != null) {
            // Called early, for example by a stale post, it only reschedules for the remaining
            // time.
            if (this.expiryTime > System.currentTimeMillis()) {
                scheduleExpiry();
                return;
            }
            releaseAd();
            // A load or show in progress keeps the flow registered after the release.
            if (this.loading || this.showing) {
                return;
            }
            if (this.dialogHolder == null || !((Dialog) this.dialogHolder.primary).isShowing()) {
                this.flowController.unregister(this);
            }
        }
    }

    public final void scheduleExpiry() {
        // Removing the task first keeps at most one expiry post pending.
        this.handler.removeCallbacks(this.expiryTask);
        if (this.rewardedAd != null && this.expiryTime > 0) {
            // For example, expiryTime at now+5000 posts expiryTask 5000 ms out; a past time
            // expires at once.
            long delay = this.expiryTime - System.currentTimeMillis();
            if (delay <= 0) {
                expireAd();
            } else {
                this.handler.postDelayed(this.expiryTask, delay);
            }
        }
    }

    public final void showFailureDialog() {
        this.host.getClass();
        Context context = this.activity;
        String title = context.getString(R.string.dna_rewarded_access_failed_title);
        String message = context.getString(R.string.dna_rewarded_access_failed_message);
        // Type 3 is the failure case in finishWithResult.
        finishWithResult(3, title, message);
    }

    public final void showDialog() {
        if (this.destroyed || !isActivityAlive()) {
            this.flowController.unregister(this);
            return;
        }
        // Only the dismissal of an old dialog happens with paused set.
        this.paused = true;
        if (this.dialogHolder != null && ((Dialog) this.dialogHolder.primary).isShowing()) {
            ((Dialog) this.dialogHolder.primary).dismiss();
        }
        this.dialogHolder = null;
        this.paused = false;
        logResultEvent("show", false);
        // The new prompt gets a type-1 RewardDialogTask as its action.
        RewardDialogTask requestTask = new RewardDialogTask(this, 1);
        ExpandableDialogController dialogBuilder = ((ActivityPopupFactory) this.host.popupFactory).create(this.activity, requestTask, null);
        this.dialogHolder = dialogBuilder;
        // A factory that returns null ends the flow, since there is nothing left to show.
        if (dialogBuilder == null) {
            this.flowController.unregister(this);
        } else {
            ((Dialog) dialogBuilder.primary).setOnDismissListener(new DialogDismissListener(this, 1));
        }
    }

    /**
     * An ad loaded while a dialog shows (DeferredTask 7): the user is waiting on it, so the ad is
     * shown at once, as AdLoadedDispatch does for a waiting user.
     */
    public final void refreshPrompt() {
        showRewardedAd();
    }

    /** Closes the prompt dialog if it shows; grants nothing. */
    public final void dismissPrompt() {
        if (this.dialogHolder != null && ((Dialog) this.dialogHolder.primary).isShowing()) {
            ((Dialog) this.dialogHolder.primary).dismiss();
        }
        this.dialogHolder = null;
    }

    public final void finishWithResult(int type, String title, String message) {
        // Loading state and both loading timers are stopped before any dialog work, so the
        // countdown no longer updates a dialog showing a result.
        this.loading = false;
        this.handler.removeCallbacks(this.failTimeoutTask);
        this.handler.removeCallbacks(this.loadingTickTask);
        if (!isActivityAlive()) {
            this.flowController.unregister(this);
            return;
        }
        this.paused = false;
        // A dialog that is already showing is reused. Only a fresh one gets PurgeTask 7 and 8 and
        // a type-0 dismiss listener.
        if (this.dialogHolder == null || !((Dialog) this.dialogHolder.primary).isShowing()) {
            this.paused = true;
            ExpandableDialogController dialogBuilder = ((ActivityPopupFactory) this.host.popupFactory).create(this.activity, new PurgeTask(7), new PurgeTask(8));
            this.dialogHolder = dialogBuilder;
            this.paused = false;
            if (dialogBuilder == null) {
                this.flowController.unregister(this);
                return;
            }
            ((Dialog) this.dialogHolder.primary).setOnDismissListener(new DialogDismissListener(this, 0));
        }
        // Types 1 and 2 map to success and no-reward; any other value is shown and logged as
        // failure 3.
        switch (type) {
            case 1:
                logResultEvent("result_success", true);
                this.dialogHolder.showResult(1, title, message);
                return;
            case 2:
                logResultEvent("result_no_reward", true);
                this.dialogHolder.showResult(2, title, message);
                return;
            default:
                logResultEvent("result_failure", true);
                this.dialogHolder.showResult(3, title, message);
                return;
        }
    }

    public final void showRewardedAd() {
        if (this.destroyed) {
            return;
        }
        // Eligibility is checked again at show time; an ineligible user loses the held ad and sees
        // the prompt instead.
        if (!isEligible()) {
            releaseAd();
            showDialog();
            return;
        }
        // An expired ad is released first, so it is then handled as missing and shows the failure
        // dialog.
        expireAdIfDue();
        RewardedAd ad = this.rewardedAd;
        FeatureInfo slot = this.loadedSlot;
        // The fields are cleared before showing, so the ad is handed off only once; a second call
        // finds null.
        this.rewardedAd = null;
        this.loadedSlot = null;
        this.expiryTime = 0L;
        this.handler.removeCallbacks(this.expiryTask);
        if (ad == null) {
            showFailureDialog();
            return;
        }
        // A finishing or destroyed activity cannot host the ad, so the ad is destroyed and the
        // failure path runs.
        if (!isActivityAlive()) {
            ad.destroy();
            showFailureDialog();
            return;
        }
        ResponseInfo responseInfo = ad.getResponseInfo();
        // A fresh flag for each show is handed to RewardedCallback together with the ad, its slot
        // and the response info.
        AtomicBoolean reward = new AtomicBoolean(false);
        this.showing = true;
        this.dismissed = false;
        logAdEvent("show", null, null);
        this.paused = true;
        if (this.dialogHolder != null && ((Dialog) this.dialogHolder.primary).isShowing()) {
            ((Dialog) this.dialogHolder.primary).dismiss();
        }
        ad.setAdEventCallback(new RewardedCallback(this, ad, reward, slot, responseInfo));
        ad.show(this.activity, new TaggedWrapper2(27, this));
    }

    public final void logResultEvent(String action, boolean rewardAvailable) {
        LauncherUtils5.logEvent("dna_pro_gate", LauncherUtils5.makeParam(action, "action"), LauncherUtils5.makeParam(((ThemeApplyResult) this.host.effect).themeId, "feature"), LauncherUtils5.makeParam(String.valueOf(rewardAvailable), "reward_available"), LauncherUtils5.makeParam(0, "trial_days"));
    }

    public final void logAdEvent(String action, FeatureInfo slot, Object errorCode) {
        LauncherUtils5.logEvent("dna_ad_event", LauncherUtils5.makeParam(action, "action"), LauncherUtils5.makeParam("rewarded", "format"), LauncherUtils5.makeParam("pro_feature_reward", "placement"), LauncherUtils5.makeParam(((ThemeApplyResult) this.host.effect).themeId, "feature"), LauncherUtils5.makeParam(slot == null ? "" : slot.key, "slot"), LauncherUtils5.makeParam(errorCode == null ? "" : errorCode, "error_code"));
    }

    public final void updateLoadingDialog() {
        if (!this.destroyed && this.loading && !this.busy) {
            long remainingMs = Math.max(0L, this.loadDeadline - System.currentTimeMillis());
            // Float division rounded up, with a floor of 1. For example, 2300 ms left shows 3
            // seconds and 0 ms still shows 1.
            int remainingSeconds = Math.max(1, (int) Math.ceil(remainingMs / 1000.0f));
            if (this.dialogHolder != null && ((Dialog) this.dialogHolder.primary).isShowing()) {
                ExpandableDialogController holder = this.dialogHolder;
                Context context = this.activity;
                String title = context.getString(R.string.dna_rewarded_access_loading_title);
                Object[] objArr = {Integer.valueOf(remainingSeconds)};
                String message = context.getString(R.string.dna_rewarded_access_loading_message, objArr);
                Dialog dialog = (Dialog) holder.primary;
                InfoDao binding = (InfoDao) holder.secondary;
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                ((TextView) binding.titleView).setText(title);
                ((TextView) binding.messageView).setText(message);
                // Switch the dialog into its loading layout only once
                if (holder.value != 1) {
                    holder.animateContentChange();
                    holder.value = 1;
                    holder.showContentType(0);
                    holder.setContainerHeight(108);
                    ((PaywallDialogFactory) binding.dialogFactory).secondaryAction = null;
                    holder.setButtonsVisibility(8, 8, 8);
                    holder.setButtonsEnabled(false);
                }
            }
            if (remainingMs > 0) {
                // Ticks come at most once a second. For example, 2300 ms left posts after 1000,
                // 1300 and 300 ms, and posting stops at 0.
                long checkDelay = Math.min(1000L, remainingMs);
                this.handler.postDelayed(this.loadingTickTask, checkDelay);
            }
        }
    }
}
