/*
 * Singleton that manages one cached native ad view for the search no-result placement. onStart and
 * onStop bracket a session: they toggle rateLimiter.initialized, register or drop the view
 * listener, and start or cancel the timers. obtainAd reuses the cached slot while it still has an
 * ad within its lifetime. Otherwise it loads a new one if the cooldown allows. pauseAdTimers
 * detaches the view and arms a timer for the ad's remaining lifetime, while removeAdSlot tears the
 * slot down. scheduleNextRefresh arms a prefetch one minute before the cooldown ends and a second
 * task at its end.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

public final class NativeSearchAdProvider implements SearchAdSource {
    public static final NativeSearchAdProvider INSTANCE = new NativeSearchAdProvider();

    /**
     * The single cached slot, or null when none is held.
     */
    public DnaNativeAdSlot adSlot;
    /**
     * Set by pauseAdTimers when it detaches a slot whose ad still has lifetime left. onStart and
     * obtainAd then check the remaining lifetime before keeping the slot, and clear the flag when
     * they keep it.
     */
    public boolean adShown;
    public AdTimeoutRunnable expiryTask;
    public AdTimeoutRunnable refreshTask;
    /**
     * Kind-0 task armed by pauseAdTimers for the remaining lifetime. It is cancelled whenever the
     * slot is kept, replaced or removed.
     */
    public AdTimeoutRunnable scheduledTask;
    public Context appContext;
    public TaggedCallbackHolder lifecycleState;

    public final AdStateListener viewCallback = new AdStateListener(4, this);

    /**
     * Also the lock guarding the initialized flag and the creation of cooldown events.
     */
    public final AdCooldown rateLimiter = new AdCooldown();
    /**
     * loadedAt of 0 means no load time is recorded, and every remaining-lifetime check then treats
     * the ad as expired.
     */
    public final AdExpiry timing = new AdExpiry();

    /**
     * Looks up the remote placement first, then the default config. With neither, the delay is
     * 300000 ms (5 minutes). A negative cooldown is treated as 5 minutes, and the minute count is
     * converted by minutesToMillis with 300000 passed alongside.
     */
    public static long getRetryDelay() {
        PlacementConfig p = RemoteConfigSource.instance.current().getPlacement("native_search_no_result");
        if (p == null) {
            p = DnaAdsConfig.defaultConfig.getPlacement("native_search_no_result");
        }
        if (p == null) return 300000L;
        int minutes = p.sceneEnterCooldownMinutes < 0 ? 5 : p.sceneEnterCooldownMinutes;
        return DnaAdsConfig.minutesToMillis(minutes, 300000L);
    }

    public final void removeAdSlot() {
        DnaNativeAdSlot slot = adSlot;
        // adSlot is cleared before teardown, so a repeated call returns at once.
        if (slot == null) return;
        adSlot = null;
        adShown = false;
        ThreadUtils.cancel(scheduledTask);
        scheduledTask = null;
        ViewParent parent = slot.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(slot);
        slot.releaseAd();
        timing.loadedAt = 0L;
    }

    @Override
    public final void onStart(Context context) {
        synchronized (rateLimiter) {
            // initialized must be true before scheduleNextRefresh runs below, since that method
            // returns early otherwise.
            rateLimiter.initialized = true;
        }

        DnaNativeAdSlot slot = adSlot;
        if (slot != null) {
            if (!slot.hasAd()) {
                removeAdSlot();
            } else if (adShown) {
                long now = System.currentTimeMillis();
                long loadedAt = timing.loadedAt;
                long remaining;
                // Remaining lifetime: no load time gives 0, and a negative elapsed time (the clock
                // moved back) keeps the full lifetime. For example, a lifetime of 3600000 with
                // 600000 elapsed leaves 3000000.
                if (loadedAt <= 0L) {
                    remaining = 0L;
                } else {
                    long elapsed = now - loadedAt;
                    remaining = timing.lifetimeMs;
                    if (elapsed >= 0L) {
                        remaining = Math.max(0L, remaining - elapsed);
                    }
                }
                if (remaining <= 0) {
                    removeAdSlot();
                } else {
                    // The slot is kept, but its pause timer is cancelled and adShown is cleared.
                    ThreadUtils.cancel(scheduledTask);
                    scheduledTask = null;
                    adShown = false;
                }
            } else {

                ThreadUtils.cancel(scheduledTask);
                scheduledTask = null;
                adShown = false;
            }
        }

        // Stores the application context, not the one passed in.
        appContext = context.getApplicationContext();
        DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_SEARCH_NO_RESULT, viewCallback);
        scheduleNextRefresh(appContext);
    }

    @Override
    public final void onStop() {
        synchronized (rateLimiter) {
            // Cleared first, so any refresh or check triggered afterwards returns early.
            rateLimiter.initialized = false;
        }
        ThreadUtils.cancelAll(refreshTask, expiryTask);
        refreshTask = null;
        expiryTask = null;

        DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_SEARCH_NO_RESULT, java.util.Collections.emptyList(), viewCallback);
        appContext = null;
        // Detaches the view and starts the lifetime timer for a slot that is still valid.
        pauseAdTimers();
    }

    @Override
    public final void pauseAdTimers() {
        DnaNativeAdSlot slot = adSlot;
        if (slot == null) return;
        ViewParent parent = slot.getParent();
        // The view leaves its parent before the ad check, so it is detached even when the slot is
        // then removed.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(slot);
        if (!slot.hasAd()) {
            removeAdSlot();
            return;
        }
        long now = System.currentTimeMillis();
        long loadedAt = timing.loadedAt;
        long lifetime = timing.lifetimeMs;
        long remaining;
        if (loadedAt <= 0L) {
            remaining = 0L;
        } else {
            long elapsed = now - loadedAt;
            remaining = elapsed < 0L ? lifetime : Math.max(0L, lifetime - elapsed);
        }
        if (remaining > 0L) {
            adShown = true;

            // Repeats the remaining-lifetime computation with the same now and loadedAt, so delay
            // equals remaining here.
            long adjusted = lifetime;
            long loadedAgain = timing.loadedAt;
            if (loadedAgain <= 0L) {
                adjusted = 0L;
            } else {
                long elapsed = now - loadedAgain;
                if (elapsed >= 0L) {
                    adjusted = Math.max(0L, adjusted - elapsed);
                }
            }
            ThreadUtils.cancel(scheduledTask);
            scheduledTask = null;
            long delay = Math.max(0L, adjusted);
            if (delay <= 0L) removeAdSlot();
            else ThreadUtils.postDelayedOnMain(scheduledTask = new AdTimeoutRunnable(this, 0), delay);
        } else {
            removeAdSlot();
        }
    }

    @Override
    public final void setLifecycle(TaggedCallbackHolder listener) {
        lifecycleState = listener;

        // A non-null listener triggers an eligibility check immediately.
        if (listener != null) {
            trackImpression();
        }
    }

    public final void trackImpression() {
        Context ctx = appContext;
        TaggedCallbackHolder l = lifecycleState;
        // Needs both a started session (appContext) and a listener.
        if (ctx == null || l == null) return;

        boolean eligible;
        DnaNativeAdSlot current = adSlot;
        // A cached slot with an ad is eligible at once. Otherwise the cooldown must have passed
        // and the placement must report a ready native ad.
        if (current != null && current.hasAd()) {
            eligible = true;
        } else {
            long retryDelay = getRetryDelay();
            if (!rateLimiter.isAvailable(retryDelay)) {
                eligible = false;
            } else {
                eligible = DefaultHolder.DEFAULT.isNativeAdReady(
                        ctx, AdPlacement.NATIVE_SEARCH_NO_RESULT, AdCategory.SEARCH_WINDOW
                );
            }
        }

        if (eligible) {

            // The no-result panel (SearchSuggestionPanel.refreshTask) fetches and shows the ad.
            ThreadUtils.runOnMainThread(() -> ((SearchSuggestionPanel) l.target).refreshSuggestionView());
        }
    }

    @Override
    public final View obtainAd(Context context) {

        DnaNativeAdSlot current = adSlot;
        if (current != null) {
            boolean keepCurrent = false;
            if (current.hasAd()) {
                if (!adShown) {

                    // A slot that was never paused is reused without a lifetime check.
                    keepCurrent = true;
                } else {
                    long now = System.currentTimeMillis();
                    long loadedAt = timing.loadedAt;
                    long remaining;
                    if (loadedAt <= 0L) {
                        remaining = 0L;
                    } else {
                        long elapsed = now - loadedAt;
                        remaining = timing.lifetimeMs;
                        if (elapsed >= 0L) {
                            remaining = Math.max(0L, remaining - elapsed);
                        }
                    }
                    keepCurrent = remaining > 0;
                }
            }
            if (keepCurrent) {

                // A reused slot loses its pause timer and its adShown flag.
                ThreadUtils.cancel(scheduledTask);
                scheduledTask = null;
                adShown = false;
                return current;
            }
            removeAdSlot();
        }

        long retryDelay = getRetryDelay();
        // While the cooldown is still running, nothing is loaded and null is returned.
        if (!rateLimiter.isAvailable(retryDelay)) return null;

        DnaNativeAdSlot slot = new DnaNativeAdSlot(context);
        slot.setDestroyOnDetach(false);

        if (slot.showNativeAd(AdPlacement.NATIVE_SEARCH_NO_RESULT, AdCategory.SEARCH_WINDOW, R.layout.native_ad_search)) {

            TextView attribution = slot.findViewById(R.id.ad_attribution);
            if (attribution != null) attribution.setText(R.string.sponsored);

            adSlot = slot;
            adShown = false;
            // Load time and cache TTL feed every later remaining-lifetime check.
            timing.loadedAt = System.currentTimeMillis();
            timing.lifetimeMs = AdManager.cacheTtlMs(AdPlacement.NATIVE_SEARCH_NO_RESULT);
            ThreadUtils.cancel(scheduledTask);
            scheduledTask = null;
            synchronized (rateLimiter) {
                // Records this load in the rateLimiter under its lock, so the cooldown counts from
                // now.
                rateLimiter.createNoResultEvent(retryDelay).markUsed();
            }

            scheduleNextRefresh(context.getApplicationContext());
            return slot;
        } else {
            // A failed load still reschedules the timers.
            scheduleNextRefresh(context.getApplicationContext());
            return null;
        }
    }

    public final void scheduleNextRefresh(Context context) {
        // Cancels both timers first, so at most one pair is ever pending.
        ThreadUtils.cancelAll(refreshTask, expiryTask);
        refreshTask = null;
        expiryTask = null;

        boolean initialized;
        long remaining;
        synchronized (rateLimiter) {
            initialized = rateLimiter.initialized;
        }
        // Outside a started session, the method only cancels.
        if (!initialized) return;

        Context ctx = context.getApplicationContext();

        long retryDelay = getRetryDelay();
        // Prefetch starts one minute before the slot becomes available again.
        long warningDelay = 60_000L;
        synchronized (rateLimiter) {
            remaining = rateLimiter.createNoResultEvent(retryDelay).remaining();
        }
        // For example, 300000 ms of cooldown left posts the kind-2 prefetch at 240000. With 30000
        // left the result is 0, and refreshIfStale runs now.
        long safe = Math.max(0L, remaining - warningDelay);
        if (safe <= 0) {
            refreshIfStale(ctx);
        } else {
            ThreadUtils.postDelayedOnMain(refreshTask = new AdTimeoutRunnable(this, 2, ctx), safe);
        }

        // Once the cooldown is over, eligibility is checked immediately and no kind-1 task is
        // posted.
        if (remaining <= 0) {

            trackImpression();
            return;
        }
        ThreadUtils.postDelayedOnMain(expiryTask = new AdTimeoutRunnable(this, 1), remaining);
    }

    public final void refreshIfStale(Context context) {
        synchronized (rateLimiter) {
            if (!rateLimiter.initialized) return;
        }

        long retryDelay = getRetryDelay();
        long remaining;
        synchronized (rateLimiter) {
            remaining = rateLimiter.createNoResultEvent(retryDelay).remaining();
        }
        // With more than a minute left it is too early to prefetch, so the timers are rearmed
        // instead.
        if (remaining > 60_000L) {

            scheduleNextRefresh(context);
            return;
        }

        DefaultHolder.DEFAULT.preload(
                context,
                AdPlacement.NATIVE_SEARCH_NO_RESULT
        );
    }
}
