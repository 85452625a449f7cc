/*
 * Hosts the onboarding pager together with a native ad slot, and tries to fill that slot on the
 * onboarding-prompt placement. tryShowAd checks attachment and the ads-disabled flag, asks the
 * slot for an ad, and on failure hides the slot, preloads the category and posts retryRunnable, up
 * to a cap; hideAd stops all of this and releases the slot. dismissed, adLoaded and attemptCount
 * are the shared state: once dismissed is set, by a successful show or by hideAd, every later
 * tryShowAd returns at once. Both methods look up the slot inflated by setUp, so that layout must
 * already be in place.
 */
package com.lanravik.launcher.one.onboard;

import unnamed.DefaultHolder;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

import unnamed.AdCategory;
import unnamed.AdPlacement;
import unnamed.ActionHandler;
import unnamed.AdStateListener;
import unnamed.CustomFrameLayout;
import unnamed.LauncherUtils;
import unnamed.AdManager;
import unnamed.OnDismissListener;
import unnamed.TaskRunnable4;
import unnamed.ViewUtils;

public class LauncherIntroduction extends CustomFrameLayout {

    /**
     * Show attempts so far. A retry is posted after a failed attempt only while this is below 5.
     */
    public int attemptCount;
    public OnDismissListener dismissListener;
    /**
     * Set once the slot has shown an ad, so tryShowAd stops trying.
     */
    public boolean adLoaded;
    /**
     * Set by hideAd and by a successful show; either way it blocks further attempts.
     */
    public boolean dismissed;
    /**
     * Guards removeListener so the callback is unregistered at most once; it is cleared before the
     * call.
     */
    public boolean listenerRegistered;
    /** Whether the prompt's ad still waits to be shown on its own; page messages take over and clear it. */
    public boolean autoShowPending;
    
    /**
     * Posted 500 ms after a failed attempt, and removed whenever the ad is hidden or shown.
     */
    public final TaskRunnable4 retryRunnable;
    public final AdStateListener adCallback;

    public LauncherIntroduction(Context context) {
        super(context);
        adCallback = new AdStateListener(6, this);
        retryRunnable = new TaskRunnable4(0, adCallback);
    }

    public LauncherIntroduction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        adCallback = new AdStateListener(6, this);
        retryRunnable = new TaskRunnable4(0, adCallback);
    }

    public LauncherIntroduction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        adCallback = new AdStateListener(6, this);
        retryRunnable = new TaskRunnable4(0, adCallback);
    }

    public LauncherIntroduction(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
        adCallback = new AdStateListener(6, this);
        retryRunnable = new TaskRunnable4(0, adCallback);
    }

    /**
     * Sets dismissed first, so any retry that still runs returns without loading, then cancels the
     * pending retry and releases the slot's ad.
     */
    public final void hideAd() {
        dismissed = true;
        removeCallbacks(retryRunnable);
        if (listenerRegistered) {
            listenerRegistered = false;
            DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_ONBOARDING_PROMPT, java.util.Collections.emptyList(), adCallback);
        }
        DnaNativeAdSlot adSlot = findViewById(R.id.native_ad_container);
        adSlot.releaseAd();
        adSlot.setVisibility(View.GONE);
    }

    public final void tryShowAd() {
        // A detached view gets no attempt and no retry; the attempt counter is not touched either.
        if (dismissed || adLoaded || !isAttachedToWindow()) {
            return;
        }
        boolean shouldSuppressAd = true;
        try {
            shouldSuppressAd = AdManager.adsDisabled();
        } catch (Exception e) {
            // If the check fails, keep the ad hidden.
        }
        if (shouldSuppressAd) {
            hideAd();
            return;
        }

        // Counted before the load: failures on attempts 1 to 4 each post a retry, while a fifth
        // failure posts none, so there are at most five attempts over about 2000 ms of retry
        // delays.
        attemptCount++;
        DnaNativeAdSlot adSlot = findViewById(R.id.native_ad_container);
        boolean loaded = adSlot.showNativeAd(
                AdPlacement.NATIVE_ONBOARDING_PROMPT,
                AdCategory.FIRST_INSTALL_ONBOARDING,
                R.layout.native_ad_onboard);

        // A shown ad ends the retry cycle in the same way as hideAd, except that the slot stays
        // visible.
        if (loaded) {
            adLoaded = true;
            dismissed = true;
            removeCallbacks(retryRunnable);
            if (listenerRegistered) {
                listenerRegistered = false;
                DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_ONBOARDING_PROMPT, java.util.Collections.emptyList(), adCallback);
            }
            return;
        }

        // A failed slot is hidden, so no empty space stays on screen between retries.
        adSlot.setVisibility(GONE);
        if (attemptCount < 5) {
            DefaultHolder.DEFAULT.preloadCategory(getContext(), AdCategory.FIRST_INSTALL_ONBOARDING);
            postDelayed(retryRunnable, 500L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Runs before super so the pending retry and the listener are cleared and the ad is
        // released whenever the view leaves the window.
        hideAd();
        super.onDetachedFromWindow();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final void setUp() {
        LayoutInflater.from(getContext()).inflate(R.layout.launcher_introduction, this);

        // Measures the ad layout at the full screen width and reserves that height as the
        // container's minimum.
        int minAdHeight = ViewUtils.measureLayoutHeight(getContext(), R.layout.native_ad_onboard, Resources.getSystem().getDisplayMetrics().widthPixels);
        FrameLayout adContainer = findViewById(R.id.native_ad_container);
        adContainer.setMinimumHeight(minAdHeight);
        // The cast requires the container's parent in launcher_introduction to be a LinearLayout;
        // any other parent throws ClassCastException.
        LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        adParams.topMargin = LauncherUtils.dpToPxInt(10.0F);
        adContainer.setLayoutParams(adParams);
        // Starts hidden; only a successful showNativeAd leaves it visible.
        adContainer.setVisibility(GONE);

        OnBoardPager onboardContainer = findViewById(R.id.on_board_pager);
        onboardContainer.setOnNextListener(new ActionHandler(2, this));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) onboardContainer.getLayoutParams();
        params.bottomMargin = LauncherUtils.dpToPxInt(15.0F);
        onboardContainer.setLayoutParams(params);
    }

}
