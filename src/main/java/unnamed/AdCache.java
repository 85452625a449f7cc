/*
 * Caches native and interstitial ads loaded through the Google Mobile Ads SDK, keyed by placement
 * plus a normalized keyword set for native ads and by placement alone for interstitials. Callers
 * run initialize, which is gated on consent with a retry cooldown and a timeout, and then refresh
 * or preloadAll to start loads. loadNative and loadInterstitial walk a placement's slot list,
 * skipping slots in no-fill cooldown, and hand each request to a load callback object;
 * takeNativeAd and showInterstitial remove fresh ads from the cache for display. All maps are
 * guarded by synchronizing on this instance, and each pending request stores the generation
 * current when it started, so bumping generation makes older in-flight steps stand down. The
 * refresh, show, take and freshness-check paths first evict expired entries and prune the cache to
 * the size limit, destroying pruned ads after the lock is released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdCache {

    /**
     * Fallback cache lifetime of one hour, used when a placement has no config.
     */
    private static final long DEFAULT_TTL_MS = 3_600_000;
    /**
     * Default minimum gap of ten minutes between two interstitial shows.
     */
    private static final long DEFAULT_INTERSTITIAL_MIN_INTERVAL_MS = 600_000;
    /**
     * After a failed init, initialize refuses new attempts for this long, measured from
     * lastRequestTime.
     */
    private static final long DEFAULT_INIT_COOLDOWN_MS = 60_000;
    /**
     * Delay before the init timeout task runs for the request id captured in initialize.
     */
    private static final long DEFAULT_INIT_TIMEOUT_MS = 15_000;

    /**
     * True while an SDK init started by initialize is in flight; initialize queues onReady
     * callbacks instead of starting a second init.
     */
    public boolean loading;
    /**
     * Once true, initialize returns true at once, and only then do refresh calls go on to load
     * ads.
     */
    public boolean loaded;
    /**
     * Set by takeNativeAd when an onboarding native ad is handed out; it blocks further onboarding
     * ads and makes clearOnboardingAds a no-op.
     */
    public boolean onboardingShown;
    public boolean firstInstallShown;
    /**
     * Set by onFirstInstallComplete; needsPreload only reports true after this flag is set.
     */
    public boolean initialized;
    /**
     * Epoch of the cache. Pending requests record it at start, and clearAll or
     * onFirstInstallComplete increments it so that loadNative and loadInterstitial steps carrying
     * an older value stop.
     */
    public long generation;
    public long lastUpdate;
    /**
     * Counts init attempts; initialize passes its value as the request id to the timeout task.
     */
    public long requestCount;
    /**
     * Time of the last failed init, written by markInitFailed; zero means no failure so far, so no
     * cooldown applies.
     */
    public long lastRequestTime;
    public long lastShowTime;
    public long pendingCount;

    /**
     * At most one cached native ad per placement-and-keywords group.
     */
    public final HashMap<GroupKey, CachedNativeAd> nativeAds = new HashMap<>();
    /**
     * At most one cached interstitial per placement.
     */
    public final EnumMap<AdPlacement, AdRequestInfo> interstitialAds = new EnumMap<>(AdPlacement.class);

    /**
     * Maps each group with a native load in flight to the generation recorded when the load
     * started; the value lets cleanup tell a stale request from a newer one.
     */
    public final HashMap<GroupKey, Long> pendingNative = new HashMap<>();
    public final EnumMap<AdPlacement, Long> pendingInterstitial = new EnumMap<>(AdPlacement.class);
    /**
     * Time at which preloadAll last let a refresh through for each placement, used to throttle
     * scene entries.
     */
    public final EnumMap<AdPlacement, Long> lastRefresh = new EnumMap<>(AdPlacement.class);

    /**
     * Time of the last NO_FILL per placement, slot, ad unit id and keyword set; isInNoFillCooldown
     * compares against it.
     */
    public final HashMap<ConfigKey, Long> noFillTimes = new HashMap<>();
    /**
     * Listeners per native group; addCallbackWithKeywords notifies a new listener at once if a
     * fresh ad is already cached.
     */
    public final HashMap<GroupKey, Set<AdLoadListener>> callbacks = new HashMap<>();
    /**
     * onReady runnables waiting for the running init; takeAll drains the list in one step.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    /**
     * Latest consent snapshot, refreshed by each entry point before pruning, and the input to
     * getMaxAdsToShow.
     */
    public ConsentState consentState = new ConsentState(0, false, false);
    /**
     * Optional extra cap on cached ads; -1 means no cap beyond the consent-based limit, and
     * refresh resets it to -1.
     */
    public int maxAds = -1;

    /**
     * Returns the placement's cache lifetime in ms. A negative cacheTtlMinutes falls back to 60
     * minutes, and a missing config to DEFAULT_TTL_MS.
     */
    public static long getTtlMillis(AdPlacement key) {
        PlacementConfig config = key.getConfig();
        if (config == null) {
            return DEFAULT_TTL_MS;
        }
        int minutes = config.cacheTtlMinutes;
        if (minutes < 0) {
            minutes = 60;
        }
        return DnaAdsConfig.minutesToMillis(minutes, DEFAULT_TTL_MS);
    }

    /**
     * Returns the no-fill cooldown window in ms for one slot, or 0 when no cooldown applies. For
     * the placement window: NATIVE_SETTINGS_MAIN without config gets 1 minute, and any other
     * placement without config gets -1. With a config the starting value is 1 for
     * NATIVE_SETTINGS_MAIN and -1 otherwise, and a non-negative noFillCooldownMinutes replaces it.
     * Example: another placement with noFillCooldownMinutes 5 and slot code -1 uses 5 minutes;
     * with no config and slot code -1 the result is 0.
     */
    public static long getWindowMillis(AdPlacement key, AdSlot slot) {
        PlacementConfig config = key.getConfig();
        int windowMinutes = 1;
        if (config != null || key != AdPlacement.NATIVE_SETTINGS_MAIN) {
            if (config == null) {
                windowMinutes = -1;
            } else {
                if (key != AdPlacement.NATIVE_SETTINGS_MAIN) {
                    windowMinutes = -1;
                }
                if (config.noFillCooldownMinutes >= 0) {
                    windowMinutes = config.noFillCooldownMinutes;
                }
            }
        }

        // A slot-level value overrides the placement window
        int slotMinutes = slot.code;
        if (slotMinutes < 0) {
            slotMinutes = windowMinutes;
        }
        // Both the slot and the placement are unset, so the window is 0, which disables no-fill
        // cooldown for this slot.
        if (slotMinutes < 0) {
            return 0;
        }
        // The placement window, converted to ms, is the fallback that minutesToMillis receives;
        // when that window is negative the fallback is 0.
        return DnaAdsConfig.minutesToMillis(slotMinutes, windowMinutes >= 0 ? DnaAdsConfig.minutesToMillis(windowMinutes, 0) : 0);
    }

    /**
     * Records a failed init. Clearing loading lets a later attempt start, and the timestamp makes
     * initialize refuse retries for DEFAULT_INIT_COOLDOWN_MS. It also advances requestCount, so
     * the id captured by an earlier timeout task no longer equals the current count.
     */
    public static void markInitFailed(AdCache cache) {
        cache.loading = false;
        cache.loaded = false;
        cache.lastRequestTime = System.currentTimeMillis();
        cache.requestCount++;
    }

    /**
     * Returns a snapshot of the list and empties it, so each queued item is handed out once. An
     * empty input yields the shared immutable empty list and is left untouched.
     */
    public static List takeAll(ArrayList list) {
        if (list.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList copy = new ArrayList<>(list);
        list.clear();
        return copy;
    }

    /**
     * True only for the onboarding native placement or the first-install interstitial, after
     * initialized is set and before that ad has been marked shown; refreshWithKeywords starts no
     * request while this holds.
     */
    public final boolean needsPreload(AdPlacement placement) {
        return (placement == AdPlacement.NATIVE_ONBOARDING_PROMPT && initialized && !onboardingShown)
                || (placement == AdPlacement.INTERSTITIAL_FIRST_INSTALL && initialized && !firstInstallShown);
    }

    /**
     * Drops every cached onboarding native ad across all keyword groups, plus its pending marks,
     * refresh time and no-fill records. The state is changed under the lock, but the ads are
     * destroyed after release. Once an onboarding ad has been shown, nothing is cleared.
     */
    public final void clearOnboardingAds() {
        if (onboardingShown) {
            return;
        }
        ArrayList<CachedNativeAd> oldAds;
        synchronized (this) {
            oldAds = collectNativeAds(AdPlacement.NATIVE_ONBOARDING_PROMPT);
            pendingNative.keySet().removeIf(new PlacementKeyFilter(AdPlacement.NATIVE_ONBOARDING_PROMPT, 1));
            lastRefresh.remove(AdPlacement.NATIVE_ONBOARDING_PROMPT);
            noFillTimes.keySet().removeIf(new PlacementKeyFilter(AdPlacement.NATIVE_ONBOARDING_PROMPT, 2));
        }
        for (CachedNativeAd old : oldAds) {
            old.ad.destroy();
        }
    }

    /**
     * Marks first-install setup done and clears onboarding state, then, unless the first-install
     * interstitial was already shown, drops its cached ad, pending mark, refresh time and no-fill
     * records.
     */
    public final void onFirstInstallComplete() {
        initialized = true;
        clearOnboardingAds();
        if (firstInstallShown) {
            return;
        }
        boolean wasPending;
        AdRequestInfo oldInterstitial;
        synchronized (this) {
            oldInterstitial = interstitialAds.remove(AdPlacement.INTERSTITIAL_FIRST_INSTALL);
            wasPending = pendingInterstitial.remove(AdPlacement.INTERSTITIAL_FIRST_INSTALL) != null;
            lastRefresh.remove(AdPlacement.INTERSTITIAL_FIRST_INSTALL);
            noFillTimes.keySet().removeIf(new PlacementKeyFilter(AdPlacement.INTERSTITIAL_FIRST_INSTALL, 0));
            // Bumping generation makes the in-flight first-install load stop at its next epoch
            // check; it also invalidates every other in-flight request, not only this placement's.
            if (wasPending) {
                generation++;
            }
        }
        if (oldInterstitial != null) {
            oldInterstitial.ad.destroy();
        }
    }

    /**
     * Returns true only when the SDK is already loaded; starting an init, waiting on one, or being
     * refused all return false, and onReady is queued only when an init is already running or is
     * started by this call. Checks run in order: the GMS check, an already loaded SDK, the retry
     * cooldown, then a running init. Example: an init failed at t=0; a call at t=30s is refused
     * because 30s < 60s, while a call at t=61s goes on.
     */
    public final boolean initialize(Context context, Runnable onReady) {
        if (!GmsAvailabilityChecker.ensureInitialized(context)) {
            return false;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (loaded) {
                return true;
            }
            if (lastRequestTime > 0 && now - lastRequestTime < DEFAULT_INIT_COOLDOWN_MS) {
                Math.max(0L, DEFAULT_INIT_COOLDOWN_MS - Math.max(0L, now - lastRequestTime));
                return false;
            }
            if (loading) {
                if (onReady != null) {
                    pendingRunnables.add(onReady);
                }
                return false;
            }
        }

        // The consent value is read under ConsentManager's own lock rather than this one; if it is
        // not ready yet, a load is triggered and this call ends without starting an init.
        String consent = null;
        boolean ready;
        synchronized (ConsentManager.lock) {
            ready = ConsentManager.ready;
            if (ready) {
                consent = ConsentManager.cachedValue;
            }
        }
        if (!ready) {
            ConsentManager.load(context);
        }
        // Loaded and loading are checked again because another thread may have changed them while
        // this lock was released. State 2 means a non-blank consent value is available and no init
        // runs, and only that state starts an init.
        synchronized (this) {
            int state;
            if (loaded) {
                state = 1;
            } else if (loading) {
                state = 3;
            } else if (consent != null && !consent.trim().isEmpty()) {
                state = 2;
            } else {
                state = 4;
            }
            if (state == 1) {
                return true;
            }
            if (state != 2) {
                if (consent != null) {
                    consent.trim().isEmpty();
                }
                return false;
            }
            // Setting loading before the lock is released keeps a concurrent caller from starting
            // a second init.
            loading = true;
            requestCount++;
            if (onReady != null) {
                pendingRunnables.add(onReady);
            }
        }
        String trimmed = consent.trim();
        long requestId;
        synchronized (this) {
            requestId = requestCount;
        }
        // The timeout is scheduled on the main thread with this attempt's id, and the init itself
        // runs on a cached background executor; the caller learns of success through its queued
        // onReady.
        ThreadUtils.postDelayedOnMain(new InitTimeoutTask(1, requestId, this), DEFAULT_INIT_TIMEOUT_MS);
        ThreadUtils.executeCached(new AdsInitTask(this, context, trimmed));
        return false;
    }

    /**
     * Registers a listener for the keywordless group of the placement.
     */
    public final void addCallback(AdPlacement placement, AdLoadListener callback) {
        addCallbackWithKeywords(placement, Collections.emptyList(), callback);
    }

    /**
     * Registers a listener for one native group. Disabled or non-native placements are ignored,
     * and adding the same listener twice has no effect because a HashSet holds them. If a fresh ad
     * is already cached for exactly this group, the listener is notified right away, outside the
     * lock.
     */
    public final void addCallbackWithKeywords(AdPlacement placement, List<String> keywords, AdLoadListener callback) {
        if (!placement.isNative() || !placement.isEnabled()) {
            return;
        }
        GroupKey key = new GroupKey(placement, normalizeKeywords(keywords));
        long now = System.currentTimeMillis();
        boolean hasFreshAd;
        synchronized (this) {
            Set<AdLoadListener> set = callbacks.get(key);
            if (set == null) {
                set = new HashSet<>();
                callbacks.put(key, set);
            }
            set.add(callback);
            evictExpired(now);
            hasFreshAd = hasFreshNativeAd(key, now);
        }
        if (hasFreshAd) {
            callback.onAdAvailable(placement);
        }
    }

    public final void removeCallback(AdPlacement placement, AdLoadListener callback) {
        removeCallbackWithKeywords(placement, Collections.emptyList(), callback);
    }

    /**
     * Keywords are normalized the same way as when adding, so the list must match the one used at
     * registration up to case, order and duplicates. An emptied set is removed from the map.
     */
    public final void removeCallbackWithKeywords(AdPlacement placement, List<String> keywords, AdLoadListener callback) {
        GroupKey key = new GroupKey(placement, normalizeKeywords(keywords));
        synchronized (this) {
            Set<AdLoadListener> set = callbacks.get(key);
            if (set == null) {
                return;
            }
            set.remove(callback);
            if (set.isEmpty()) {
                callbacks.remove(key);
            }
        }
    }

    public final void refresh(Context context, AdPlacement placement) {
        refreshWithKeywords(context, placement, Collections.emptyList());
    }

    /**
     * Starts a load for a placement when nothing fresh is cached and nothing is pending. The first
     * call on an unloaded SDK only triggers initialize and loads nothing, because initialize
     * returns false until the SDK is loaded. Each load records the current generation as its epoch
     * in the pending map before the lock is released, so a second refresh for the same group
     * starts no duplicate request.
     */
    public final void refreshWithKeywords(Context context, AdPlacement placement, List<String> keywords) {
        if (!placement.isEnabled()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (!canLoadAds(appContext) || !initialize(appContext, null)) {
            return;
        }
        long now = System.currentTimeMillis();
        ConsentState consentState = ConsentState.from(appContext);
        if (placement.isNative()) {
            GroupKey key = new GroupKey(placement, normalizeKeywords(keywords));
            List<CacheEntry2> toDestroy;
            boolean shouldLoad = false;
            long requestEpoch = 0L;
            synchronized (this) {
                this.consentState = consentState;
                maxAds = -1;
                evictExpired(now);
                toDestroy = pruneAds(getMaxAdsToShow());
                if (!needsPreload(placement) && !hasFreshNativeAd(key, now) && !pendingNative.containsKey(key)) {
                    requestEpoch = generation;
                    pendingNative.put(key, requestEpoch);
                    shouldLoad = true;
                }
            }
            // Pruned ads are destroyed outside the lock.
            destroyAll(toDestroy);
            if (shouldLoad) {
                List<AdSlot> slots = placement.getSlots();
                // The placement may have been disabled, or have no slots, after the pending mark
                // was set, so the mark is cleared with the same epoch to let a later refresh try
                // again.
                if (!placement.isEnabled() || slots.isEmpty()) {
                    synchronized (this) {
                        clearPendingNative(key, requestEpoch);
                    }
                    return;
                }
                // Starts the slot waterfall at the first slot.
                loadNative(appContext, key, requestEpoch, slots, 0);
            }
        } else {
            long requestEpoch = 0L;
            boolean shouldLoad = false;
            List<CacheEntry2> toDestroy;
            synchronized (this) {
                this.consentState = consentState;
                maxAds = -1;
                evictExpired(now);
                toDestroy = pruneAds(getMaxAdsToShow());
                if (!needsPreload(placement)) {
                    boolean hasFreshInterstitial = false;
                    // Only placements of type INTERSTITIAL are looked up in the interstitial
                    // cache; the freshness test uses the same strict TTL comparison as native ads.
                    if (placement.type == AdType.INTERSTITIAL) {
                        AdRequestInfo existing = interstitialAds.get(placement);
                        hasFreshInterstitial = existing != null && now - existing.loadedAt < getTtlMillis(placement);
                    }
                    if (!hasFreshInterstitial && !pendingInterstitial.containsKey(placement)) {
                        requestEpoch = generation;
                        pendingInterstitial.put(placement, requestEpoch);
                        shouldLoad = true;
                    }
                }
            }
            destroyAll(toDestroy);
            if (shouldLoad) {
                // A placement that is neither native nor of type INTERSTITIAL only has its pending
                // mark removed and loads nothing.
                if (placement.type != AdType.INTERSTITIAL) {
                    synchronized (this) {
                        pendingInterstitial.remove(placement);
                    }
                    return;
                }
                if (!placement.isEnabled()) {
                    synchronized (this) {
                        clearPendingInterstitial(placement, requestEpoch);
                    }
                    return;
                }
                List<AdSlot> slots = placement.getSlots();
                if (slots.isEmpty()) {
                    synchronized (this) {
                        clearPendingInterstitial(placement, requestEpoch);
                    }
                    return;
                }
                loadInterstitial(appContext, placement, requestEpoch, slots, 0);
            }
        }
    }

    /**
     * Refreshes each enabled placement of the scene, throttled per placement by a minimum
     * interval. NATIVE_SETTINGS_MAIN without config uses 60 s, and any other placement without
     * config is not throttled. With a config, a non-negative sceneEnterCooldownMinutes wins;
     * otherwise NATIVE_SETTINGS_MAIN uses 1 minute and other placements are not throttled.
     */
    public final void preloadAll(Context context, AdCategory scene) {
        long now = System.currentTimeMillis();
        for (AdPlacement placement : scene.placements) {
            if (!placement.isEnabled()) {
                continue;
            }
            PlacementConfig placementConfig = placement.getConfig();
            long minIntervalMs = 60000L;
            if (placementConfig != null || placement != AdPlacement.NATIVE_SETTINGS_MAIN) {
                if (placementConfig != null) {
                    int minIntervalMinutes = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? 1 : -1;
                    if (placementConfig.sceneEnterCooldownMinutes >= 0) {
                        minIntervalMinutes = placementConfig.sceneEnterCooldownMinutes;
                    }
                    if (minIntervalMinutes >= 0) {
                        long defaultMs = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? 60000L : 0L;
                        minIntervalMs = DnaAdsConfig.minutesToMillis(minIntervalMinutes, defaultMs);
                    } else {
                        minIntervalMs = 0L;
                    }
                } else {
                    minIntervalMs = 0L;
                }
            }
            // The timestamp is stored before refresh runs, so a refresh that ends up loading
            // nothing still counts. Example: with a 60 s interval and a previous run at t=0, an
            // entry at t=45s is skipped, and one at t=70s runs and stores 70s.
            if (minIntervalMs > 0) {
                synchronized (this) {
                    Long lastScheduled = lastRefresh.get(placement);
                    if (lastScheduled != null && now - lastScheduled < minIntervalMs) {
                        continue;
                    }
                    lastRefresh.put(placement, now);
                }
            }
            refresh(context, placement);
        }
    }

    /**
     * Tries slot number index of the placement's slot list for one native group. A slot still in
     * no-fill cooldown is skipped by recursing to the next index. The load callback receives the
     * index and the slot list along with the epoch. On any early exit the pending mark is cleared
     * with the same epoch, so only this request's mark is removed.
     */
    public final void loadNative(Context context, GroupKey key, long requestEpoch, List<AdSlot> slots, int index) {
        AdPlacement placement = key.key;
        if (index < 0 || index >= slots.size() || !placement.isEnabled()) {
            synchronized (this) {
                clearPendingNative(key, requestEpoch);
            }
            return;
        }
        synchronized (this) {
            // A differing generation means clearAll or the first-install reset ran after this
            // request started, so the request stops here.
            if (requestEpoch != generation) {
                clearPendingNative(key, requestEpoch);
                return;
            }
        }
        AdSlot unit = slots.get(index);
        boolean inCooldown;
        synchronized (this) {
            long now = System.currentTimeMillis();
            inCooldown = isInNoFillCooldown(key.key, unit, key.items, now);
            // When the last slot is in cooldown, no request remains in the waterfall, so the
            // pending mark is released.
            if (inCooldown && index + 1 >= slots.size()) {
                clearPendingNative(key, requestEpoch);
            }
        }
        if (inCooldown) {
            if (index + 1 < slots.size()) {
                loadNative(context, key, requestEpoch, slots, index + 1);
            }
            return;
        }
        if (!GmsAvailabilityChecker.ensureInitialized(context)) {
            synchronized (this) {
                clearPendingNative(key, requestEpoch);
            }
            return;
        }
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder(unit.adUnitId,
                Collections.singletonList(NativeAd.NativeAdType.NATIVE));
        // Without a live placement config the default config's entry for the same configKey is
        // used for the media aspect ratio.
        PlacementConfig config = placement.getConfig();
        if (config == null) {
            config = DnaAdsConfig.getDefaultConfig().getPlacement(placement.configKey);
        }
        NativeAd.NativeMediaAspectRatio ratio;
        // Unknown or missing aspect strings fall back to SQUARE for NATIVE_SETTINGS_MAIN and
        // LANDSCAPE for every other placement.
        if (config != null) {
            String aspect = config.mediaAspectRatio;
            if ("square".equals(aspect)) {
                ratio = NativeAd.NativeMediaAspectRatio.SQUARE;
            } else if ("unknown".equals(aspect)) {
                ratio = NativeAd.NativeMediaAspectRatio.UNKNOWN;
            } else if ("portrait".equals(aspect)) {
                ratio = NativeAd.NativeMediaAspectRatio.PORTRAIT;
            } else if ("any".equals(aspect)) {
                ratio = NativeAd.NativeMediaAspectRatio.ANY;
            } else if ("landscape".equals(aspect)) {
                ratio = NativeAd.NativeMediaAspectRatio.LANDSCAPE;
            } else {
                ratio = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? NativeAd.NativeMediaAspectRatio.SQUARE
                        : NativeAd.NativeMediaAspectRatio.LANDSCAPE;
            }
        } else {
            ratio = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? NativeAd.NativeMediaAspectRatio.SQUARE
                    : NativeAd.NativeMediaAspectRatio.LANDSCAPE;
        }
        NativeAdRequest.Builder requestBuilder = builder.setMediaAspectRatio(ratio).setVideoOptions(videoOptions);
        // Keywords come from the group key, so they are already trimmed, lower-cased, deduplicated
        // and sorted.
        for (Object item : key.items) {
            requestBuilder.addKeyword((String) item);
        }
        // Only the two search placements set an AdChoices corner; all others keep the SDK's
        // default.
        AdChoicesPlacement adChoicesPlacement = placement == AdPlacement.NATIVE_SEARCH_NO_RESULT ? AdChoicesPlacement.TOP_RIGHT
                : (placement == AdPlacement.NATIVE_SEARCH_SUGGESTION ? AdChoicesPlacement.BOTTOM_LEFT : null);
        if (adChoicesPlacement != null) {
            requestBuilder.setAdChoicesPlacement(adChoicesPlacement);
        }
        NativeAdRequest request = requestBuilder.build();
        BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("request", "action"),
                BackupUtils.createLogParam("native", "format"), BackupUtils.createLogParam(placement.name(), "placement"),
                BackupUtils.createLogParam(unit.slot, "slot"), BackupUtils.createLogParam(key.items.size(), "keywords_count"));
        placement.name();
        key.items.size();
        Throwable throwable;
        // If starting the load throws, the pending mark is cleared so a later refresh can retry
        // this group.
        try {
            NativeAdLoadCallback callback = new NativeAdLoadCallback(this, placement, unit, context, key, requestEpoch, index, slots);
            NativeAdLoader.load(request, callback);
            return;
        } catch (RuntimeException | LinkageError error) {
            throwable = error;
        }
        synchronized (this) {
            clearPendingNative(key, requestEpoch);
        }
        placement.name();
        throwable.getMessage();
    }

    /**
     * The interstitial version of the slot waterfall. It has the same epoch, cooldown and cleanup
     * rules as loadNative, but no keywords; no-fill entries for interstitials are keyed with an
     * empty keyword list.
     */
    public final void loadInterstitial(Context context, AdPlacement key, long requestEpoch, List<AdSlot> slots, int index) {
        if (index < 0 || index >= slots.size() || !key.isEnabled()) {
            synchronized (this) {
                clearPendingInterstitial(key, requestEpoch);
            }
            return;
        }
        synchronized (this) {
            if (requestEpoch != generation) {
                clearPendingInterstitial(key, requestEpoch);
                return;
            }
        }
        AdSlot unit = slots.get(index);
        boolean inCooldown;
        synchronized (this) {
            long now = System.currentTimeMillis();
            inCooldown = isInNoFillCooldown(key, unit, Collections.emptyList(), now);
            if (inCooldown && index + 1 >= slots.size()) {
                clearPendingInterstitial(key, requestEpoch);
            }
        }
        if (inCooldown) {
            if (index + 1 < slots.size()) {
                loadInterstitial(context, key, requestEpoch, slots, index + 1);
            }
            return;
        }
        if (!GmsAvailabilityChecker.ensureInitialized(context)) {
            synchronized (this) {
                clearPendingInterstitial(key, requestEpoch);
            }
            return;
        }
        BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("request", "action"),
                BackupUtils.createLogParam("interstitial", "format"), BackupUtils.createLogParam(key.name(), "placement"),
                BackupUtils.createLogParam(unit.slot, "slot"));
        key.name();
        Throwable throwable;
        try {
            AdRequest request = new AdRequest.Builder(unit.adUnitId).build();
            InterstitialLoadCallback callback = new InterstitialLoadCallback(this, key, unit, context, requestEpoch, index, slots);
            InterstitialAd.load(request, callback);
            return;
        } catch (RuntimeException | LinkageError error) {
            throwable = error;
        }
        synchronized (this) {
            clearPendingInterstitial(key, requestEpoch);
        }
        key.name();
        throwable.getMessage();
    }

    /**
     * Shows a cached interstitial and returns true once show has been called. It returns false
     * when the placement is not an interstitial of this scene, is disabled, the activity is ending
     * or recreating, ads are not allowed, the show interval has not passed, or no fresh ad is
     * cached.
     */
    public final boolean showInterstitial(Activity activity, AdCategory scene, AdPlacement placement, Runnable onDismiss) {
        if (placement.type != AdType.INTERSTITIAL || !scene.interstitialPlacements.contains(placement) || !placement.isEnabled()
                || activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()
                || !canLoadAds(activity.getApplicationContext())) {
            return false;
        }
        long now = System.currentTimeMillis();
        ConsentState consentState = ConsentState.from(activity.getApplicationContext());
        List<CacheEntry2> toDestroy;
        AdRequestInfo removedInfo = null;
        AdRequestInfo shownInfo = null;
        InterstitialAd ad = null;
        synchronized (this) {
            this.consentState = consentState;
            evictExpired(now);
            toDestroy = pruneAds(getMaxAdsToShow());
            // The show interval comes from INTERSTITIAL_SETTINGS for every interstitial placement;
            // a negative showCooldownMinutes means 10 minutes.
            PlacementConfig placementConfig = AdPlacement.INTERSTITIAL_SETTINGS.getConfig();
            long minIntervalMs = DEFAULT_INTERSTITIAL_MIN_INTERVAL_MS;
            if (placementConfig != null) {
                int minutes = placementConfig.showCooldownMinutes;
                minIntervalMs = DnaAdsConfig.minutesToMillis(minutes < 0 ? 10 : minutes, DEFAULT_INTERSTITIAL_MIN_INTERVAL_MS);
            }
            // Example: with a 10 minute interval and lastShowTime five minutes ago, the interval
            // has not passed, and the cached ad stays in place untouched.
            boolean intervalPassed = !(lastShowTime > 0 && now - lastShowTime < minIntervalMs);
            if (intervalPassed) {
                // Once the interval has passed, the entry is always taken out of the cache: an
                // expired one is destroyed below, and a fresh one is shown and no longer owned by
                // the cache.
                AdRequestInfo info = interstitialAds.remove(placement);
                if (info != null) {
                    if (now - info.loadedAt >= getTtlMillis(placement)) {
                        removedInfo = info;
                    } else {
                        ad = info.ad;
                        shownInfo = info;
                    }
                }
            }
        }
        destroyAll(toDestroy);
        if (removedInfo != null) {
            removedInfo.ad.destroy();
        }
        if (ad == null || shownInfo == null) {
            return false;
        }
        ResponseInfo responseInfo = ad.getResponseInfo();
        // The shared flag and the shown entry let the event callback track dismissal for this one
        // show.
        AtomicBoolean dismissed = new AtomicBoolean(false);
        ad.setAdEventCallback(new InterstitialAdCallback(this, placement, scene, ad, dismissed, activity, onDismiss, shownInfo, responseInfo));
        ad.show(activity);
        return true;
    }

    /**
     * Reports whether a load is in flight for the placement, not whether an ad is cached: for
     * native placements, any keyword group counts.
     */
    public final boolean hasAds(AdPlacement key) {
        synchronized (this) {
            if (!key.isNative()) {
                return pendingInterstitial.containsKey(key);
            }
            for (GroupKey pending : pendingNative.keySet()) {
                if (pending.key == key) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes and returns the fresh native ad for this placement and keyword group, or null. Once
     * returned, the ad is no longer in the cache, so clearAll and eviction will not destroy it. An
     * expired entry found here is destroyed under the lock.
     */
    public final NativeAdResult takeNativeAd(Context context, AdPlacement key, AdCategory scene, List<String> keywords) {
        if (!key.isNative() || !scene.nativePlacements.contains(key) || !key.isEnabled()
                || (key == AdPlacement.NATIVE_ONBOARDING_PROMPT && onboardingShown)) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        if (!canLoadAds(appContext)) {
            return null;
        }
        long now = System.currentTimeMillis();
        ConsentState consentState = ConsentState.from(appContext);
        GroupKey nativeKey = new GroupKey(key, normalizeKeywords(keywords));
        List<CacheEntry2> popped;
        CachedNativeAd cached;
        long loadedAt;
        NativeAd ad;
        synchronized (this) {
            this.consentState = consentState;
            evictExpired(now);
            popped = pruneAds(getMaxAdsToShow());
            cached = nativeAds.remove(nativeKey);
            if (cached != null && now - cached.loadedAt < getTtlMillis(key)) {
                loadedAt = cached.loadedAt;
                ad = cached.ad;
            } else {
                if (cached != null) {
                    cached.ad.destroy();
                }
                loadedAt = 0L;
                ad = null;
                cached = null;
            }
        }
        destroyAll(popped);
        // Handing out an onboarding ad marks onboarding as shown, which blocks any further
        // onboarding ad.
        if (ad != null && key == AdPlacement.NATIVE_ONBOARDING_PROMPT) {
            onboardingShown = true;
        }
        if (ad != null) {
            BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("consume", "action"),
                    BackupUtils.createLogParam("native", "format"), BackupUtils.createLogParam(key.name(), "placement"),
                    BackupUtils.createLogParam(scene.name(), "scene"),
                    BackupUtils.createLogParam(Math.max(0L, now - loadedAt), "age_ms"));
            // The paid-event listener is attached only when a cache entry was taken, and it is
            // given that entry and the scene.
            if (cached != null) {
                ad.setAdEventCallback(new AdPaidListener(key, scene, cached, ad));
            }
            return new NativeAdResult(3, loadedAt, ad);
        }
        return null;
    }

    /**
     * Destroys every cached ad and empties all caches, pending marks, throttles, no-fill records
     * and queued runnables. Incrementing generation makes in-flight waterfall steps with an older
     * epoch stop. Registered listeners in callbacks are kept.
     */
    public final void clearAll() {
        synchronized (this) {
            for (CachedNativeAd cached : nativeAds.values()) {
                cached.ad.destroy();
            }
            for (AdRequestInfo cached : interstitialAds.values()) {
                cached.ad.destroy();
            }
            nativeAds.clear();
            interstitialAds.clear();
            pendingNative.clear();
            pendingInterstitial.clear();
            lastRefresh.clear();
            noFillTimes.clear();
            pendingRunnables.clear();
            generation++;
        }
    }

    /**
     * Wipes the whole cache when the app instance is missing, ads are disabled, or that check
     * throws; otherwise it only evicts expired entries.
     */
    public final void trimExpired() {
        boolean available;
        try {
            DnaLauncherApp app = DnaLauncherApp.instance;
            available = app != null && !AdManager.adsDisabled();
        } catch (Exception e) {
            available = false;
        }
        if (!available) {
            clearAll();
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            evictExpired(now);
        }
    }

    /**
     * Reports whether a fresh ad is cached for the keywordless group only, after the same consent
     * update, eviction and pruning as the other entry points; ads cached under keyword groups do
     * not count.
     */
    public final boolean hasFreshAd(Context context, AdPlacement key, AdCategory scene) {
        if (!key.isNative()) {
            return false;
        }
        if (!scene.nativePlacements.contains(key) || !key.isEnabled()) {
            return false;
        }
        if (key == AdPlacement.NATIVE_ONBOARDING_PROMPT && onboardingShown) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (!canLoadAds(appContext)) {
            return false;
        }
        long now = System.currentTimeMillis();
        ConsentState consentState = ConsentState.from(appContext);
        List<CacheEntry2> toDestroy;
        boolean fresh;
        synchronized (this) {
            this.consentState = consentState;
            evictExpired(now);
            toDestroy = pruneAds(getMaxAdsToShow());
            List<String> list = Collections.emptyList();
            GroupKey key2 = new GroupKey(key, normalizeKeywords(list));
            fresh = hasFreshNativeAd(key2, now);
        }
        destroyAll(toDestroy);
        return fresh;
    }

    /** Whether a fresh native ad of the placement (its group without keywords) is cached. */
    public final synchronized boolean hasCachedAd(AdPlacement placement) {
        // Unlike hasFreshAd, this neither evicts nor prunes nor checks consent; it only applies
        // the TTL test under the instance lock.
        return hasFreshNativeAd(new GroupKey(placement, normalizeKeywords(Collections.emptyList())), System.currentTimeMillis());
    }

    /**
     * Reads the map without locking, so callers must hold this instance's lock, as each caller
     * shown does. The comparison is strict: with a 60 minute TTL, an ad loaded 59 minutes ago is
     * fresh, and one loaded 60 minutes ago is not.
     */
    public final boolean hasFreshNativeAd(GroupKey key, long now) {
        CachedNativeAd cached = nativeAds.get(key);
        if (cached == null) {
            return false;
        }
        long ttlMs = getTtlMillis(key.key);
        return now - cached.loadedAt < ttlMs;
    }

    /**
     * True when this slot recorded a no-fill within its window. A window of 0 disables the check.
     * Example: with a 5 minute window and a no-fill at t, the slot is skipped at t+3min and tried
     * again at t+5min.
     */
    public final boolean isInNoFillCooldown(AdPlacement key, AdSlot slot, List<String> keywords, long now) {
        long windowMs = getWindowMillis(key, slot);
        ConfigKey noFillKey = new ConfigKey(key, slot.slot, slot.adUnitId, normalizeKeywords(keywords));
        Long noFillAt = noFillTimes.get(noFillKey);
        return noFillAt != null && windowMs > 0 && now - noFillAt < windowMs;
    }

    /**
     * Only a NO_FILL error with a positive window starts a cooldown; other error codes leave the
     * slot free to retry at once.
     */
    public final void recordNoFill(AdPlacement key, AdSlot slot, List<String> keywords, LoadAdError.ErrorCode errorCode, long now) {
        long windowMs = getWindowMillis(key, slot);
        boolean isNoFill = errorCode == LoadAdError.ErrorCode.NO_FILL;
        if (windowMs > 0 && isNoFill) {
            ConfigKey noFillKey = new ConfigKey(key, slot.slot, slot.adUnitId, normalizeKeywords(keywords));
            noFillTimes.put(noFillKey, now);
        }
    }

    /**
     * Removes ads until the cache fits maxAds and returns the removed entries for the caller to
     * destroy; the caller must hold the lock. Entries are ordered by the ImageUtils.cacheHolder
     * comparator. A negative limit counts as 0, which removes everything.
     */
    public final List<CacheEntry2> pruneAds(int maxAds) {
        List<CacheEntry2> entries;
        if (nativeAds.isEmpty() && interstitialAds.isEmpty()) {
            entries = Collections.emptyList();
        } else {
            ArrayList<CacheEntry2> all = new ArrayList<>(nativeAds.size() + interstitialAds.size());
            for (Map.Entry<GroupKey, CachedNativeAd> entry : nativeAds.entrySet()) {
                all.add(new CacheEntry2(this, entry.getKey(), entry.getValue(), null, null));
            }
            for (Map.Entry<AdPlacement, AdRequestInfo> entry : interstitialAds.entrySet()) {
                all.add(new CacheEntry2(this, null, null, entry.getKey(), entry.getValue()));
            }
            entries = all;
        }
        List<CacheEntry2> selectedList;
        if (!entries.isEmpty()) {
            int target = Math.max(0, maxAds);
            ArrayList<CacheEntry2> candidates = new ArrayList<>(entries);
            Collections.sort(candidates, ImageUtils.cacheHolder);
            Set<CacheEntry2> selected = Collections.newSetFromMap(new IdentityHashMap<>());
            ArrayList<CacheEntry2> selectionOrder = new ArrayList<>();
            EnumMap<AdType, Integer> typeCount = new EnumMap<>(AdType.class);
            for (CacheEntry2 e : entries) {
                Integer current = typeCount.get(e.adType());
                typeCount.put(e.adType(), current == null ? 1 : current + 1);
            }
            int estimatedSize = entries.size();
            // First drop surplus entries of any type that has more than one cached ad
            for (CacheEntry2 e : candidates) {
                AdType type = e.adType();
                int count = typeCount.get(type);
                if (count <= 1) {
                    continue;
                }
                selected.add(e);
                selectionOrder.add(e);
                typeCount.put(type, count - 1);
                estimatedSize--;
            }
            // Then drop more until the cache fits the limit
            for (CacheEntry2 e : candidates) {
                if (estimatedSize <= target) {
                    break;
                }
                if (selected.contains(e)) {
                    continue;
                }
                selected.add(e);
                selectionOrder.add(e);
                estimatedSize--;
            }
            selectedList = selectionOrder.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(selectionOrder);
        } else {
            selectedList = Collections.emptyList();
        }
        if (selectedList.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<CacheEntry2> removed = new ArrayList<>();
        for (CacheEntry2 e : selectedList) {
            AdRequestInfo interstitialInfo = e.interstitial;
            AdPlacement placement = e.placement;
            CachedNativeAd cached = e.nativeAd;
            AdCache cache = e.cache;
            EnumMap<AdPlacement, AdRequestInfo> interstitials = cache.interstitialAds;
            HashMap<GroupKey, CachedNativeAd> natives = cache.nativeAds;
            GroupKey nativeKey = e.nativeKey;
            // An entry is removed only if the map still holds that very object under its key, so
            // an ad replaced since the snapshot is not taken out or returned.
            if (nativeKey != null && cached != null && natives.get(nativeKey) == cached) {
                natives.remove(nativeKey);
            } else {
                if (placement == null || interstitialInfo == null || interstitials.get(placement) != interstitialInfo) {
                    continue;
                }
                interstitials.remove(placement);
            }
            removed.add(e);
        }
        if (removed.isEmpty()) {
            return Collections.emptyList();
        }
        return removed;
    }

    /**
     * The consent-based limit from ImageUtils.pickMode, lowered to maxAds when that is
     * non-negative. Example: base 2 with maxAds 1 gives 1.
     */
    public final int getMaxAdsToShow() {
        int base = ImageUtils.pickMode(consentState);
        if (maxAds >= 0) {
            return Math.min(base, maxAds);
        }
        return base;
    }

    /**
     * Removes and destroys every cached ad whose age has reached its placement's TTL; the caller
     * must hold the lock, and the destroy calls run inside it.
     */
    public final void evictExpired(long now) {
        Iterator<Map.Entry<GroupKey, CachedNativeAd>> iterator = nativeAds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<GroupKey, CachedNativeAd> entry = iterator.next();
            CachedNativeAd cached = entry.getValue();
            long ttlMs = getTtlMillis(entry.getKey().key);
            if (now - cached.loadedAt < ttlMs) continue;
            iterator.remove();
            cached.ad.destroy();
        }

        // Looking each placement up in turn, instead of iterating the map, lets the loop call
        // remove directly.
        for (AdPlacement key : AdPlacement.values()) {
            AdRequestInfo cached = interstitialAds.get(key);
            if (cached == null) continue;
            long ttlMs = getTtlMillis(key);
            if (now - cached.loadedAt < ttlMs) continue;
            interstitialAds.remove(key);
            cached.ad.destroy();
        }
    }

    /**
     * Checks the app instance and ad switch first. If ads are unavailable, it also wipes the cache
     * as a side effect; otherwise the GMS and consent check decides.
     */
    public final boolean canLoadAds(Context context) {
        boolean available;
        try {
            DnaLauncherApp app = DnaLauncherApp.instance;
            available = app != null && !AdManager.adsDisabled();
        } catch (Exception e) {
            available = false;
        }
        if (available) {
            return isAdsAllowed(context);
        }
        clearAll();
        return false;
    }

    /**
     * Returns false when the GMS check fails or when the consent lookup throws a RuntimeException
     * or LinkageError; otherwise returns canShowAds.
     */
    public static boolean isAdsAllowed(Context context) {
        try {
            if (!GmsAvailabilityChecker.ensureInitialized(context)) {
                return false;
            }
            return AppController.getConsentInstance(context).canShowAds();
        } catch (RuntimeException | LinkageError throwable) {
            throwable.getMessage();
            return false;
        }
    }

    /**
     * Builds a stable keyword key: each entry is trimmed and lower-cased with Locale.US, nulls,
     * blanks and duplicates are dropped, and the rest is sorted. Example: " Shoes", "shoes", null,
     * "Bags" become [bags, shoes], so equal sets give equal group keys whatever their order or
     * case.
     */
    public static List<String> normalizeKeywords(List<String> keywords) {
        if (keywords == null || keywords.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<String> normalized = new ArrayList<String>();
        HashSet<String> seen = new HashSet<String>();
        for (String keyword : keywords) {
            if (keyword == null || (keyword = keyword.trim().toLowerCase(Locale.US)).isEmpty() || !seen.add(keyword)) continue;
            normalized.add(keyword);
        }
        if (normalized.isEmpty()) {
            return Collections.emptyList();
        }
        Collections.sort(normalized);
        return Collections.unmodifiableList(normalized);
    }

    /**
     * Returns the placement's slots that are not in no-fill cooldown for the keywordless key, in
     * their original order, as an unmodifiable list.
     */
    public final List<AdSlot> filterUnfilled(AdPlacement key) {
        long now = System.currentTimeMillis();
        List<AdSlot> slots = key.getSlots();
        if (slots.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<AdSlot> available = new ArrayList<>();
        synchronized (this) {
            for (AdSlot unit : slots) {
                if (isInNoFillCooldown(key, unit, Collections.emptyList(), now)) continue;
                available.add(unit);
            }
        }
        if (available.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(available);
    }

    /**
     * Uses the default config's settings_child_banner entry when the placement has no live config.
     */
    public static BannerSettings getChildBannerSettings() {
        PlacementConfig placementConfig = AdPlacement.SETTINGS_CHILD_BANNER.getConfig();
        if (placementConfig == null) {
            return DnaAdsConfig.getDefaultConfig().getPlacement("settings_child_banner").banner;
        }
        return placementConfig.banner;
    }

    /**
     * Clears the mark only when it still carries this request's epoch; the caller must hold the
     * lock. Example: request A started at epoch 4, clearAll moved generation to 5, and request B
     * then marked the same key with 5; A's cleanup with 4 leaves B's mark in place.
     */
    public final void clearPendingNative(GroupKey key, long requestEpoch) {
        Long epoch = pendingNative.get(key);
        if (epoch != null && epoch.longValue() == requestEpoch) {
            pendingNative.remove(key);
        }
    }

    public final void clearPendingInterstitial(AdPlacement key, long requestEpoch) {
        Long epoch = pendingInterstitial.get(key);
        if (epoch != null && epoch.longValue() == requestEpoch) {
            pendingInterstitial.remove(key);
        }
    }

    /**
     * Removes and returns the ads of every keyword group of the placement; the caller holds the
     * lock and destroys the returned ads.
     */
    public final ArrayList<CachedNativeAd> collectNativeAds(AdPlacement key) {
        ArrayList<CachedNativeAd> results = new ArrayList<CachedNativeAd>();
        Iterator<Map.Entry<GroupKey, CachedNativeAd>> iterator = nativeAds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<GroupKey, CachedNativeAd> entry = iterator.next();
            if (entry.getKey().key != key) continue;
            results.add(entry.getValue());
            iterator.remove();
        }
        return results;
    }

    /**
     * Each entry holds either a native ad or an interstitial, and the native one is checked first.
     */
    public static void destroyAll(List<CacheEntry2> items) {
        for (CacheEntry2 item : items) {
            if (item.nativeAd != null) {
                item.nativeAd.ad.destroy();
                continue;
            }
            if (item.interstitial == null) continue;
            item.interstitial.ad.destroy();
        }
    }
}
