/*
 * Caches native and interstitial ads from the Google Mobile Ads SDK for each placement and hands
 * them out to screens. Preloading flows from preloadCategory or preload into preloadWithKeywords.
 * That method checks consent and SDK initialization, evicts expired or surplus ads, marks the load
 * as in flight with the current generation, and starts loadNativeAd or loadInterstitial; these
 * walk a placement's ad units, skip any unit in a no-fill cooldown, and pass the request to a
 * callback object. takeNativeAd and showInterstitial remove an ad from the cache before giving it
 * out. The maps, flags and counters are shared state guarded by the instance monitor, and ads
 * chosen by collectEvictions are destroyed only after that lock is released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import java.util.Collection;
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

public final class AdManager {
    /**
     * Set while an SDK initialization attempt runs, so ensureInitialized queues listeners instead
     * of starting a second attempt; resetInitialization clears it.
     */
    public boolean initializing;
    /**
     * Once true, ensureInitialized returns true at once without starting anything.
     */
    public boolean initialized;
    /**
     * Set by takeNativeAd when the onboarding prompt ad is handed out. After that, takeNativeAd
     * and isNativeAdReady refuse that placement, and clearOnboardingAds and onOnboardingFinished
     * leave its state alone.
     */
    public boolean onboardingPromptConsumed;
    /**
     * Read by isSuppressed and onOnboardingFinished. While it is false after onboarding ends, the
     * first-install interstitial is not preloaded and its cached state is dropped.
     */
    public boolean firstInstallInterstitialConsumed;
    /**
     * Set by onOnboardingFinished and read by isSuppressed.
     */
    public boolean onboardingFinished;
    // Bumped to invalidate loads that are still in flight.
    public long generation;
    public long lastNativeShownAt;
    /**
     * Incremented on every initialization start and every reset, so an id captured by one attempt
     * identifies that attempt only.
     */
    public long initRequestId;
    // Counts the interstitials stored by the load callbacks; each stored entry takes the next value.
    public long interstitialRequestCount;
    /**
     * Time of the last reset; ensureInitialized refuses new attempts for 60 seconds after it, and
     * 0 or less disables that wait.
     */
    public long lastInitAttemptAt;
    /**
     * Start of the global interstitial cooldown checked by showInterstitial; 0 or less means no
     * cooldown applies.
     */
    public long lastInterstitialShownAt;
    public long lastInterstitialClosedAt;
    /**
     * Native ads keyed by AdUnitKey, a placement plus its normalized keywords, so one placement
     * can hold one ad per keyword set.
     */
    public final HashMap nativeAds = new HashMap<>();
    /**
     * Holds at most one cached interstitial per placement.
     */
    public final EnumMap interstitialAds = new EnumMap<>(AdPlacement.class);
    /**
     * In-flight native loads, mapping a key to the generation that started the load; the marker's
     * presence stops preloadWithKeywords from starting a duplicate.
     */
    public final HashMap nativeLoads = new HashMap<>();
    public final EnumMap interstitialLoads = new EnumMap<>(AdPlacement.class);
    /**
     * Time of the last scene-entry preload per placement, used by preloadCategory to throttle
     * repeat entries.
     */
    public final EnumMap lastPreloadAt = new EnumMap<>(AdPlacement.class);
    /**
     * Time of the last NO_FILL error per AdCacheKey (placement, slot, ad unit id and keywords),
     * written by recordLoadFailure and read by isInNoFillCooldown.
     */
    public final HashMap noFillAt = new HashMap<>();
    /**
     * Load listeners per AdUnitKey; addListenerForKeywords creates a set on first use, and
     * removeListener drops the set once it is empty.
     */
    public final HashMap listenersByKey = new HashMap<>();
    /**
     * Runnables queued by ensureInitialized while an attempt runs; destroyAll discards them.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();
    /**
     * Last sampled device memory state, from which cacheLimit derives the cache size, so each
     * caller refreshes it before collecting evictions.
     */
    public DeviceMemoryInfo memoryInfo = new DeviceMemoryInfo(0, false, false);
    /**
     * A cap of zero or more that can only lower the memory-based cache limit; -1 means no cap, and
     * preloadWithKeywords resets it to -1.
     */
    public int cacheLimitOverride = -1;

    /**
     * Destroys the entries that collectEvictions already removed from the cache. Each entry
     * carries either a native entry in rewardConfig or an interstitial entry in nativeConfig, and
     * the native one is checked first. Callers run this after leaving the lock.
     */
    public static void destroyEvicted(List entries) {
        Iterator ads = entries.iterator();
        while (ads.hasNext()) {
            AdTypeResolver entry = (AdTypeResolver) ads.next();
            if (entry.rewardConfig != null) {
                entry.rewardConfig.ad.destroy();
            } else if (entry.nativeConfig != null) {
                entry.nativeConfig.ad.destroy();
            }
        }
    }

    /**
     * TTL of a cached ad for the placement: one hour when the placement has no config. A negative
     * cacheTtlMinutes also means 60 minutes, and the minutes go to DnaAdsConfig.minutesToMillis
     * with one hour as its fallback.
     */
    public static long cacheTtlMs(AdPlacement placement) {
        PlacementConfig config = placement.config();
        if (config == null) {
            return 3600000L;
        } else {
            int minutes = config.cacheTtlMinutes < 0 ? 60 : config.cacheTtlMinutes;
            return DnaAdsConfig.minutesToMillis(minutes, 3600000L);
        }
    }

    /**
     * No-fill cooldown for one ad unit slot. The placement default is 1 minute for
     * NATIVE_SETTINGS_MAIN and none (-1) otherwise; a non-negative noFillCooldownMinutes in the
     * config replaces it, and a non-negative code on the slot replaces both. Example: another
     * placement with config -1 and slot code -1 gives 0, while slot code 5 converts 5 minutes with
     * a fallback of 0.
     */
    public static long noFillCooldownMs(AdPlacement placement, AdSlot config) {
        PlacementConfig placementConfig = placement.config();
        int platformCooldownMinutes;
        if (placementConfig == null && placement == AdPlacement.NATIVE_SETTINGS_MAIN) {
            platformCooldownMinutes = 1;
        } else if (placementConfig == null) {
            platformCooldownMinutes = -1;
        } else {
            platformCooldownMinutes = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? 1 : -1;
            int configured = placementConfig.noFillCooldownMinutes;
            if (configured >= 0) {
                platformCooldownMinutes = configured;
            }
        }

        int minutes;
        minutes = config.code;
        if (minutes < 0) {
            minutes = platformCooldownMinutes;
        }

        // When neither level sets a cooldown, 0 is returned, and isInNoFillCooldown and
        // recordLoadFailure treat that as no cooldown.
        if (minutes < 0) return 0L;
        // The fallback handed to minutesToMillis is the placement default in milliseconds, or 0
        // when there is none.
        return DnaAdsConfig.minutesToMillis(minutes,
                platformCooldownMinutes >= 0
                        ? DnaAdsConfig.minutesToMillis(platformCooldownMinutes, 0L)
                        : 0L);
    }

    /**
     * Abandons the current initialization. Both flags drop, the attempt time starts the 60-second
     * retry wait in ensureInitialized, and the request id moves on so ids captured earlier no
     * longer match.
     */
    public static void resetInitialization(AdManager manager) {
        manager.initializing = false;
        manager.initialized = false;
        manager.lastInitAttemptAt = System.currentTimeMillis();
        manager.initRequestId = manager.initRequestId + 1;
    }

    /**
     * Canonicalizes keywords so that equal sets form equal keys. Each keyword is trimmed and
     * lower-cased in Locale.US; nulls, blanks and duplicates are dropped, and the rest is sorted
     * and made unmodifiable. Example: [" Foo", "foo", null, "bar "] becomes ["bar", "foo"]. Null,
     * empty or all-blank input gives an empty list.
     */
    public static List normalizeKeywords(List rawKeywords) {
        if (rawKeywords != null && !rawKeywords.isEmpty()) {
            List sanitized = new ArrayList();
            Set seen = new HashSet();
            Iterator raw = rawKeywords.iterator();
            while (raw.hasNext()) {
                String item = (String) raw.next();
                if (item != null) {
                    String normalized = item.trim().toLowerCase(Locale.US);
                    if (!normalized.isEmpty() && seen.add(normalized)) {
                        sanitized.add(normalized);
                    }
                }
            }
            if (sanitized.isEmpty()) {
                return Collections.emptyList();
            }
            Collections.sort(sanitized);
            return Collections.unmodifiableList(sanitized);
        }
        return Collections.emptyList();
    }

    /**
     * True only when Play Services is available and the consent client reports that ads may be
     * requested. A LinkageError or RuntimeException, such as when SDK classes cannot be loaded,
     * yields false instead of propagating.
     */
    public static boolean canRequestAds(Context context) {
        try {
            if (!PlayServicesCheck.isPlayServicesAvailable(context)) {
                return false;
            }

            return ((ConsentClientFactory) AdConsentManager.getInstance(context).offsets).create().canRequestAds();
        } catch (LinkageError | RuntimeException e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Moves all items out of the list and returns them. Empty input gives the shared empty list;
     * otherwise the result is a new list the caller owns. It takes no lock of its own.
     */
    public static List drain(ArrayList items) {
        if (items.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList copy = new ArrayList<>(items);
        items.clear();
        return copy;
    }

    /**
     * Returns the banner settings of the settings child banner, read from the default config's
     * settings_child_banner entry when the placement has no config.
     */
    public static BannerSettings childBannerSettings() {
        PlacementConfig config = AdPlacement.SETTINGS_CHILD_BANNER.config();
        if (config == null) {
            return DnaAdsConfig.getDefaultConfig().getPlacement("settings_child_banner").banner;
        }
        return config.banner;
    }

    /**
     * Returns false only when the application instance exists and the no_ads_gate debug plan is
     * not enabled. A null instance, or any exception while resolving the plan, counts as ads
     * disabled.
     */
    public static boolean adsDisabled() {
        try {
            CoreApplication app = CoreApplication.instance;
            if (app != null && !LauncherUtils3.resolveDebugPlan(app, "no_ads_gate").isEnabled()) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Destroys every cached ad and clears all cache, load, throttle, no-fill and pending-init
     * state in one locked step, while listeners stay registered. The generation bump makes every
     * load still in flight discard itself at its next step.
     */
    public final void destroyAll() {
        synchronized (this) {
            for (CachedNativeAd entry : (Collection<CachedNativeAd>) this.nativeAds.values()) {
                entry.ad.destroy();
            }

            for (AdRequestInfo entry : (Collection<AdRequestInfo>) this.interstitialAds.values()) {
                entry.ad.destroy();
            }

            this.nativeAds.clear();
            this.interstitialAds.clear();
            this.nativeLoads.clear();
            this.interstitialLoads.clear();
            this.lastPreloadAt.clear();
            this.noFillAt.clear();
            this.pendingCallbacks.clear();
            this.generation++;
        }
    }

    /**
     * Removes and destroys each cached ad whose age has reached its placement TTL. It takes no
     * lock, and every caller shown holds the monitor. Example: with loadedAt 1,000 and a TTL of
     * 3,600,000, the ad expires once now reaches 3,601,000.
     */
    public final void evictExpired(long now) {
        Iterator entryCursor = this.nativeAds.entrySet().iterator();

        while (entryCursor.hasNext()) {
            Map.Entry entry = (Map.Entry) entryCursor.next();
            CachedNativeAd adEntry = (CachedNativeAd) entry.getValue();
            long ttl = cacheTtlMs(((AdUnitKey) entry.getKey()).placement);
            if (now - adEntry.loadedAt >= ttl) {
                // Removal goes through the iterator so that the map is not modified behind the
                // loop.
                entryCursor.remove();
                adEntry.ad.destroy();
            }
        }

        // Interstitials are looked up by enum constant rather than by iterating the map, so
        // removing from the map here does not disturb the loop.
        AdPlacement[] placements = AdPlacement.values();
        int placementCount = placements.length;

        for (int index = 0; index < placementCount; ++index) {
            AdPlacement placement = placements[index];
            AdRequestInfo adEntry = (AdRequestInfo) this.interstitialAds.get(placement);
            if (adEntry != null) {
                long ttl = cacheTtlMs(placement);
                if (now - adEntry.loadedAt >= ttl) {
                    this.interstitialAds.remove(placement);
                    adEntry.ad.destroy();
                }
            }
        }

    }

    /** When home is shown: the cached ads that expired meanwhile are dropped, under the lock. */
    public final synchronized void reset() {
        evictExpired(System.currentTimeMillis());
    }

    // Clears the in-flight marker only if it still belongs to the given generation.
    public final void finishInterstitialLoad(AdPlacement placement, long generation) {
        // A newer load started after a generation bump may own the marker, so a stale caller with
        // an older generation leaves it. Example: with marker 3, a call with 2 keeps it.
        Long ownerGeneration = (Long) this.interstitialLoads.get(placement);
        if (ownerGeneration != null && ownerGeneration == generation) {
            this.interstitialLoads.remove(placement);
        }

    }

    public final void removeListener(AdPlacement placement, List keywords, AdLoadListener callback) {
        // The key is built exactly as in addListenerForKeywords, so keywords that differ only in
        // case, order or spacing still find the set.
        AdUnitKey key = new AdUnitKey(placement, normalizeKeywords(keywords));
        synchronized (this) {
            Set listeners = (Set) this.listenersByKey.get(key);
            if (listeners == null) {
                return;
            }

            listeners.remove(callback);
            // Empty sets are removed so that the map holds only keys that still have listeners.
            if (listeners.isEmpty()) {
                this.listenersByKey.remove(key);
            }

        }
    }

    /**
     * Removes every native entry of the placement, whatever its keywords, and returns them without
     * destroying them. Callers hold the monitor and destroy the entries after releasing it.
     */
    public final ArrayList removeNativeAds(AdPlacement placement) {
        ArrayList entries = new ArrayList();
        Iterator entryCursor = this.nativeAds.entrySet().iterator();

        while (entryCursor.hasNext()) {
            Map.Entry entry = (Map.Entry) entryCursor.next();
            if (((AdUnitKey) entry.getKey()).placement == placement) {
                entries.add((CachedNativeAd) entry.getValue());
                entryCursor.remove();
            }
        }

        return entries;
    }

    // Clears the in-flight marker only if it still belongs to the given generation.
    public final void finishNativeLoad(AdUnitKey key, long generation) {
        // Same ownership rule as for interstitials: only the load whose generation started the
        // marker clears it.
        Long ownerGeneration = (Long) this.nativeLoads.get(key);
        if (ownerGeneration != null && ownerGeneration == generation) {
            this.nativeLoads.remove(key);
        }

    }

    /**
     * Cache size allowed by the current memory state, lowered to cacheLimitOverride when that is
     * zero or more. Example: if classifyState gives 4, an override of 2 gives 2, and an override
     * of -1 leaves 4.
     */
    public final int cacheLimit() {
        int limit = AppUtils4.classifyState(this.memoryInfo);
        if (this.cacheLimitOverride >= 0) {
            limit = Math.min(limit, this.cacheLimitOverride);
        }

        return limit;
    }

    /**
     * After onboarding finishes, the onboarding prompt native and the first-install interstitial
     * are suppressed unless they were already used. Before that, and for other placements, nothing
     * is suppressed.
     */
    public final boolean isSuppressed(AdPlacement placement) {
        return placement == AdPlacement.NATIVE_ONBOARDING_PROMPT && this.onboardingFinished && !this.onboardingPromptConsumed
                || placement == AdPlacement.INTERSTITIAL_FIRST_INSTALL && this.onboardingFinished
                && !this.firstInstallInterstitialConsumed;
    }

    /**
     * A unit is in cooldown only when a NO_FILL time is recorded for this exact slot, ad unit and
     * keyword set, the cooldown is positive, and less than that much time has passed. Example:
     * with cooldown 60,000, recorded at 100,000 and now 150,000, 50,000 < 60,000, so the unit is
     * skipped.
     */
    public final boolean isInNoFillCooldown(AdPlacement placement, AdSlot item, List keywords, long now) {
        long cooldownMs = noFillCooldownMs(placement, item);
        AdCacheKey key = new AdCacheKey(placement, item.slot, item.adUnitId, normalizeKeywords(keywords));
        Long ts = (Long) this.noFillAt.get(key);
        return ts != null && cooldownMs > 0L && now - ts < cooldownMs;
    }

    /**
     * Shows the cached interstitial for the placement and returns true only when show was called.
     * The placement must be an interstitial that is listed in the scene and enabled, the activity
     * must be alive and not reconfiguring, and ads must be allowed; otherwise nothing changes and
     * false is returned.
     */
    public final boolean showInterstitial(Activity activity, AdCategory scene, AdPlacement placement, Runnable onFinished) {
        if (placement.format == AdFormat.INTERSTITIAL) {
            if (placement.format == AdFormat.INTERSTITIAL && scene.interstitialPlacements.contains(placement)
                    && placement.isEnabled()
                    && !activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()
                    && this.canShow(activity.getApplicationContext())) {
                long now = System.currentTimeMillis();
                // Memory is sampled before taking the lock, so the lock is held only for map work.
                DeviceMemoryInfo memInfo = DeviceMemoryInfo.fromContext(activity.getApplicationContext());
                List destroyList;
                AdRequestInfo expiredEntry;
                InterstitialAd ad;
                AdRequestInfo showEntry;
                synchronized (this) {
                    this.memoryInfo = memInfo;
                    this.evictExpired(now);
                    destroyList = this.collectEvictions(this.cacheLimit());
                    // One cooldown applies across all interstitial placements; it is read from the
                    // INTERSTITIAL_SETTINGS config and defaults to 10 minutes when there is no
                    // config or the value is negative.
                    long globalCooldown = this.lastInterstitialShownAt;
                    PlacementConfig config = AdPlacement.INTERSTITIAL_SETTINGS.config();
                    long cooldownMs = 600000L;
                    if (config != null) {
                        int minutes = config.showCooldownMinutes;
                        cooldownMs = DnaAdsConfig.minutesToMillis(minutes < 0 ? 10 : minutes, 600000L);
                    }
                    expiredEntry = null;
                    ad = null;
                    showEntry = null;
                    // Within the cooldown, the cached ad stays in place for a later call.
                    // Otherwise it is removed before showing so it cannot be shown twice, and an
                    // expired one is kept aside for destroying.
                    if (globalCooldown <= 0L || now - globalCooldown >= cooldownMs) {
                        AdRequestInfo entry = (AdRequestInfo) this.interstitialAds.remove(placement);
                        if (entry != null) {
                            long ttl = cacheTtlMs(placement);
                            if (now - entry.loadedAt >= ttl) {
                                expiredEntry = entry;
                            } else {
                                ad = entry.ad;
                                showEntry = entry;
                            }
                        }
                    }
                }
                // Destruction happens after the lock is released.
                destroyEvicted(destroyList);
                if (expiredEntry != null) {
                    expiredEntry.ad.destroy();
                }

                if (ad != null && showEntry != null) {
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    // The callback gets the entry, the response info and a fresh flag that is
                    // shared with it for this one show.
                    AtomicBoolean recorded = new AtomicBoolean(false);
                    ad.setAdEventCallback(new InterstitialEventCallback(this, placement, scene, ad, recorded,
                            activity, onFinished, showEntry, responseInfo));
                    ad.show(activity);
                    return true;
                }
            }
        }
        return false;
    }

    public final void addListener(AdPlacement placement, AdLoadListener callback) {
        addListenerForKeywords(placement, Collections.emptyList(), callback);
    }

    /**
     * Registers a listener for native loads of the placement and keyword set, and tells it at once
     * if a fresh ad is already cached. Non-native or disabled placements are ignored and not
     * registered.
     */
    public final void addListenerForKeywords(AdPlacement placement, List keywords, AdLoadListener callback) {
        if (placement.isNative() && placement.isEnabled()) {
            AdUnitKey key = new AdUnitKey(placement, normalizeKeywords(keywords));
            long now = System.currentTimeMillis();
            boolean available;

            synchronized (this) {
                Set listeners = (Set) this.listenersByKey.get(key);
                if (listeners == null) {
                    listeners = new HashSet();
                    this.listenersByKey.put(key, listeners);
                }

                listeners.add(callback);
                // Expired ads are dropped first so that the availability check sees only usable
                // ads.
                this.evictExpired(now);
                available = this.hasFreshNativeAd(key, now);
            }

            // The listener is called outside the lock, so listener code can call back into this
            // manager.
            if (available) {
                callback.onAdAvailable(placement);
            }

        }
    }

    /**
     * Uses the same gate as canShow: when ads are disabled, every cached ad is destroyed before
     * false is returned.
     */
    public final boolean canPreload(Context context) {
        if (adsDisabled()) {
            destroyAll();
            return false;
        }
        return canRequestAds(context);
    }

    public final boolean canShow(Context context) {
        if (adsDisabled()) {
            destroyAll();
            return false;
        }
        return canRequestAds(context);
    }

    /**
     * Hands the cached native ad for the placement and keyword set to the caller, who then owns
     * it. Returns null when the placement is not native, not in the scene or disabled, the
     * onboarding prompt was already used, ads are not allowed, or no fresh ad is cached.
     */
    public final ParamProvider takeNativeAd(Context context, AdPlacement placement, AdCategory scene, List keywords) {
        if (placement.isNative() && scene.nativePlacements.contains(placement) && placement.isEnabled()) {
            if (placement != AdPlacement.NATIVE_ONBOARDING_PROMPT || !this.onboardingPromptConsumed) {
                Context appContext = context.getApplicationContext();
                if (!this.canShow(appContext)) {
                    return null;
                }

                long now = System.currentTimeMillis();
                DeviceMemoryInfo memInfo = DeviceMemoryInfo.fromContext(appContext);
                AdUnitKey key = new AdUnitKey(placement, normalizeKeywords(keywords));
                List destroyList;
                CachedNativeAd entry;
                NativeAd ad;
                long loadedAt;
                synchronized (this) {
                    this.memoryInfo = memInfo;
                    this.evictExpired(now);
                    destroyList = this.collectEvictions(this.cacheLimit());
                    // The entry is removed whether fresh or not; a stale one is destroyed here
                    // under the lock and treated as a miss.
                    entry = (CachedNativeAd) this.nativeAds.remove(key);
                    if (entry != null && now - entry.loadedAt < cacheTtlMs(placement)) {
                        loadedAt = entry.loadedAt;
                        ad = entry.ad;
                    } else {
                        if (entry != null) {
                            entry.ad.destroy();
                        }
                        loadedAt = 0L;
                        entry = null;
                        ad = null;
                    }
                }

                destroyEvicted(destroyList);
                if (ad == null) {
                    return null;
                } else {
                    if (placement == AdPlacement.NATIVE_ONBOARDING_PROMPT) {
                        // Marks the one-time onboarding prompt as used so that later take and
                        // ready checks refuse it.
                        this.onboardingPromptConsumed = true;
                    }

                    // age_ms is clamped at 0 in case the clock moved backwards since loading.
                    LauncherUtils5.logEvent("dna_ad_event",
                            LauncherUtils5.makeParam("consume", "action"),
                            LauncherUtils5.makeParam("native", "format"),
                            LauncherUtils5.makeParam(placement.name(), "placement"),
                            LauncherUtils5.makeParam(scene.name(), "scene"),
                            LauncherUtils5.makeParam(Math.max(0L, now - loadedAt), "age_ms"));
                    if (entry != null) {
                        // The paid-event callback is attached only to an ad that came from a cache
                        // entry.
                        ad.setAdEventCallback(new AdPaidListener(placement, scene, entry, ad));
                    }

                    return new ParamProvider(2, loadedAt, ad);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // Evicts extra ads of each format first, then more until at most keepCount remain.
    public final List collectEvictions(int keepCount) {
        List all;
        // Flattens both caches into one list of wrappers; native wrappers carry the key and entry,
        // and interstitial wrappers carry the placement and entry.
        if (this.nativeAds.isEmpty() && this.interstitialAds.isEmpty()) {
            all = Collections.emptyList();
        } else {
            List entries = new ArrayList(this.nativeAds.size() + this.interstitialAds.size());
            Iterator entryCursor = this.nativeAds.entrySet().iterator();

            Map.Entry entry;
            while (entryCursor.hasNext()) {
                entry = (Map.Entry) entryCursor.next();
                entries.add(new AdTypeResolver(this, (AdUnitKey) entry.getKey(), (CachedNativeAd) entry.getValue(),
                        null, null));
            }

            entryCursor = this.interstitialAds.entrySet().iterator();

            while (entryCursor.hasNext()) {
                entry = (Map.Entry) entryCursor.next();
                entries.add(new AdTypeResolver(this, null, null, (AdPlacement) entry.getKey(),
                        (AdRequestInfo) entry.getValue()));
            }

            all = entries;
        }

        List chosen;
        if (!all.isEmpty()) {
            // A negative keepCount is treated as 0, which evicts everything.
            int safeKeep = Math.max(0, keepCount);
            List sorted = new ArrayList(all);
            // Eviction order comes from the ImageUtils.cacheHolder comparator, while the unsorted
            // list is kept for counting formats.
            Collections.sort(sorted, ImageUtils.cacheHolder);
            // Picked entries are tracked by reference rather than by equals, so the second pass
            // skips exactly those already taken.
            Set picked = Collections.newSetFromMap(new IdentityHashMap());
            List evict = new ArrayList();
            Map formatCounts = new EnumMap(AdFormat.class);
            Iterator entry = all.iterator();

            while (entry.hasNext()) {
                AdTypeResolver current = (AdTypeResolver) entry.next();
                Integer count = (Integer) formatCounts.get(current.getAdType());
                formatCounts.put(current.getAdType(), count == null ? 1 : count + 1);
            }

            int remainingCount = all.size();
            entry = sorted.iterator();

            // This first pass stops once remainingCount is at most safeKeep. Walking in
            // evictionOrder, it evicts entries of a format except the last one of that format, so
            // each format present keeps at least one entry. Example: three native and one
            // interstitial with keepCount 0 give remainingCount 2 after this pass.
            while (entry.hasNext()) {
                AdTypeResolver current = (AdTypeResolver) entry.next();
                if (remainingCount <= safeKeep) {
                    break;
                }
                AdFormat format = current.getAdType();
                int formatCount = (Integer) formatCounts.get(format);
                if (formatCount <= 1) {
                    continue;
                }
                picked.add(current);
                evict.add(current);
                formatCounts.put(format, formatCount - 1);
                --remainingCount;
            }

            // Second pass: if the cache is still above the limit, the remaining entries are
            // evicted in the same order regardless of format. Example: with three native, one
            // interstitial and keepCount 1, pass one evicts two natives and leaves 2, then pass
            // two evicts the first unpicked entry and leaves 1.
            entry = sorted.iterator();

            while (entry.hasNext()) {
                AdTypeResolver current = (AdTypeResolver) entry.next();
                if (remainingCount <= safeKeep) {
                    break;
                }

                if (!picked.contains(current)) {
                    picked.add(current);
                    evict.add(current);
                    --remainingCount;
                }
            }

            chosen = evict.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(evict);
        } else {
            chosen = Collections.emptyList();
        }

        if (chosen.isEmpty()) {
            return Collections.emptyList();
        }

        // Each chosen entry is removed only if its map still holds that very object under its key;
        // otherwise it is skipped, so only entries actually taken out are returned for destroying.
        List destroyList = new ArrayList();
        Iterator entries = chosen.iterator();

        while (entries.hasNext()) {
            AdTypeResolver entry = (AdTypeResolver) entries.next();
            // mediaSource is the manager that built the wrapper.
            AdManager owner = entry.mediaSource;
            if (entry.interstitialConfig != null && entry.rewardConfig != null
                    && owner.nativeAds.get(entry.interstitialConfig) == entry.rewardConfig) {
                owner.nativeAds.remove(entry.interstitialConfig);
            } else {
                if (entry.bannerConfig == null || entry.nativeConfig == null
                        || owner.interstitialAds.get(entry.bannerConfig) != entry.nativeConfig) {
                    continue;
                }
                owner.interstitialAds.remove(entry.bannerConfig);
            }
            destroyList.add(entry);
        }

        if (destroyList.isEmpty()) {
            return Collections.emptyList();
        }

        return destroyList;
    }

    /**
     * Returns true only when the SDK is already initialized; in every other case it returns false
     * and the caller retries later. A new attempt starts only when none is running, the 60-second
     * wait after a reset has passed, and an install key is cached.
     */
    public final boolean ensureInitialized(Context context, Runnable listener) {
        if (!PlayServicesCheck.isPlayServicesAvailable(context)) {
            return false;
        }

        long now = System.currentTimeMillis();
        synchronized (this) {
            if (this.initialized) {
                return true;
            }

            long lastAttempt = this.lastInitAttemptAt;
            // Within 60 seconds of a reset, no new attempt starts and the listener is not queued.
            if (lastAttempt > 0L && now - lastAttempt < 60000L) {
                long remaining = Math.max(0L, 60000L - Math.max(0L, now - lastAttempt));
                return false;
            }

            // While an attempt is running, the listener joins the queue and no new attempt starts.
            if (this.initializing) {
                if (listener != null) {
                    this.pendingCallbacks.add(listener);
                }

                return false;
            }
        }

        String key = null;
        boolean loaded;
        // The install key is read under InstallState's own lock, outside this manager's lock.
        synchronized (InstallState.lock) {
            loaded = InstallState.loaded;
            if (loaded) {
                key = InstallState.cachedKey;
            }
        }
        // When the install state is not loaded yet, this call only triggers loading. key stays
        // null, so this call ends with false and a later call can start initialization.
        if (!loaded) {
            InstallState.load(context);
        }

        // State is checked again because another thread may have started or finished
        // initialization while the lock was released.
        synchronized (this) {
            int decision;
            if (this.initialized) {
                decision = 1;
            } else if (this.initializing) {
                decision = 3;
            } else if (key != null && !key.trim().isEmpty()) {
                decision = 2;
            } else {
                decision = 4;
            }

            if (decision == 1) {
                return true;
            }

            // This branch is reached when initialization is running elsewhere or no non-blank key
            // exists; the listener is not queued here.
            if (decision != 2) {
                if (key != null) {
                    key.trim().isEmpty();
                }

                return false;
            }

            // This thread now owns the attempt, and the new request id ties the timeout below to
            // it.
            this.initializing = true;
            this.initRequestId = this.initRequestId + 1;
            if (listener != null) {
                this.pendingCallbacks.add(listener);
            }
        }

        String apiKey = key.trim();
        long requestId;
        synchronized (this) {
            requestId = this.initRequestId;
        }

        // Gives up on this attempt if it has not finished after 15 seconds.
        ThreadUtils.runOnMainDelayed(new InitTimeoutTask(0, requestId, this), 15000L);
        // The config fetch runs off the calling thread with the trimmed key. The method still
        // returns false because initialization is not finished yet.
        ThreadUtils.executeParallel(new ConfigFetchTask(this, context, apiKey));
        return false;
    }

    /**
     * Preloads each enabled placement of the scene, throttled per placement by a scene-entry
     * interval.
     */
    public final void preloadCategory(Context context, AdCategory scene) {
        long now = System.currentTimeMillis();

        for (AdPlacement placement : scene.placements) {
            if (!placement.isEnabled()) {
                placement.name();
                scene.name();
                continue;
            }

            PlacementConfig config = placement.config();
            // Interval rules: NATIVE_SETTINGS_MAIN defaults to 1 minute, or 60,000 when it has no
            // config, and other placements default to no interval. A non-negative
            // sceneEnterCooldownMinutes replaces the default minutes, and a negative result means
            // no interval.
            long intervalMs = 60000L;
            if (config != null || placement != AdPlacement.NATIVE_SETTINGS_MAIN) {
                if (config != null) {
                    int minutes = placement == AdPlacement.NATIVE_SETTINGS_MAIN ? 1 : -1;
                    int configured = config.sceneEnterCooldownMinutes;
                    if (configured >= 0) {
                        minutes = configured;
                    }
                    if (minutes >= 0) {
                        if (placement != AdPlacement.NATIVE_SETTINGS_MAIN) {
                            intervalMs = 0L;
                        }
                        // The fallback passed is 60,000 for NATIVE_SETTINGS_MAIN and 0 otherwise.
                        intervalMs = DnaAdsConfig.minutesToMillis(minutes, intervalMs);
                    } else {
                        intervalMs = 0L;
                    }
                } else {
                    intervalMs = 0L;
                }
            }

            // With a zero interval, the placement is preloaded on every scene entry and no time is
            // recorded.
            if (intervalMs > 0L) {
                synchronized (this) {
                    Long last = (Long) this.lastPreloadAt.get(placement);
                    if (last != null && intervalMs > 0L && now - last < intervalMs) {
                        continue;
                    }
                    // The time is recorded before preloading, so the interval runs even if preload
                    // then does nothing. Example: with an interval of 300,000 and a last entry
                    // 120,000 ago, the placement is skipped.
                    this.lastPreloadAt.put(placement, now);
                }
            }

            this.preload(context, placement);
        }
    }

    /**
     * Returns the ad units of the placement that are not in no-fill cooldown for the keyword-less
     * set, in their configured order, or an empty list when none qualify.
     */
    public final List availableAdUnits(AdPlacement placement) {
        long now = System.currentTimeMillis();
        List ids = placement.adUnits();
        if (ids.isEmpty()) {
            return Collections.emptyList();
        } else {
            List eligible = new ArrayList();
            synchronized (this) {
                Iterator configs = ids.iterator();

                while (configs.hasNext()) {
                    AdSlot config = (AdSlot) configs.next();
                    if (!this.isInNoFillCooldown(placement, config, Collections.emptyList(), now)) {
                        eligible.add(config);
                    }
                }
            }

            return eligible.isEmpty() ? Collections.emptyList() :
                    Collections.unmodifiableList(eligible);
        }
    }

    /**
     * Fresh means younger than the placement TTL. This takes no lock, so callers hold the monitor.
     */
    public final boolean hasFreshNativeAd(AdUnitKey key, long now) {
        CachedNativeAd entry = (CachedNativeAd) this.nativeAds.get(key);
        if (entry != null) {
            long ttl = cacheTtlMs(key.placement);
            return now - entry.loadedAt < ttl;
        } else {
            return false;
        }
    }

    /**
     * Returns false for placements of any other format and for placements with no cached entry.
     */
    public final boolean hasFreshInterstitial(AdPlacement placement, long now) {
        if (placement.format == AdFormat.INTERSTITIAL) {
            AdRequestInfo entry = (AdRequestInfo) this.interstitialAds.get(placement);
            if (entry != null) {
                long ttl = cacheTtlMs(placement);
                return now - entry.loadedAt < ttl;
            }
        }

        return false;
    }

    /** An app edit made under the placement's native ad (logged when the edit dialog closes). */
    public final void logEditEvent(AdPlacement placement, String editId, Object payload) {
        // String.valueOf turns a null payload into the text null.
        LauncherUtils5.logEvent("dna_ad_event",
                LauncherUtils5.makeParam("edit", "action"),
                LauncherUtils5.makeParam("native", "format"),
                LauncherUtils5.makeParam(placement.name(), "placement"),
                LauncherUtils5.makeParam(editId, "edit_id"),
                LauncherUtils5.makeParam(String.valueOf(payload), "edit"));
    }

    /**
     * Reports whether a fresh keyword-less native ad is cached for the placement, under the same
     * gates as takeNativeAd. As a side effect it refreshes the memory state and evicts expired and
     * surplus ads.
     */
    public final boolean isNativeAdReady(Context context, AdPlacement placement, AdCategory scene) {
        if (placement.isNative() && scene.nativePlacements.contains(placement) && placement.isEnabled()) {
            if (placement == AdPlacement.NATIVE_ONBOARDING_PROMPT && this.onboardingPromptConsumed) {
                return false;
            } else {
                Context appContext = context.getApplicationContext();
                if (!this.canShow(appContext)) {
                    return false;
                } else {
                    long now = System.currentTimeMillis();
                    DeviceMemoryInfo memInfo = DeviceMemoryInfo.fromContext(appContext);
                    boolean eligible;
                    List destroyList;
                    synchronized (this) {
                        this.memoryInfo = memInfo;
                        this.evictExpired(now);
                        destroyList = this.collectEvictions(this.cacheLimit());
                        AdUnitKey key = new AdUnitKey(placement, normalizeKeywords(Collections.emptyList()));
                        eligible = this.hasFreshNativeAd(key, now);
                    }

                    destroyEvicted(destroyList);
                    return eligible;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * An interstitial placement checks its own marker; a native placement counts as loading when
     * any keyword set of that placement has a marker.
     */
    public final boolean isLoading(AdPlacement placement) {
        synchronized (this) {
            if (!placement.isNative()) {
                return this.interstitialLoads.containsKey(placement);
            }

            Iterator keys = this.nativeLoads.keySet().iterator();

            AdUnitKey key;
            do {
                if (!keys.hasNext()) {
                    return false;
                }

                key = (AdUnitKey) keys.next();
            } while (key.placement != placement);

            return true;
        }
    }

    // Tries the ad units in order, skipping those still in their no-fill cooldown.
    public final void loadInterstitial(Context context, AdPlacement placement, long generation, List items, int index) {
        // An out-of-range index or a disabled placement ends the chain, and the else branch clears
        // the marker.
        if (index >= 0 && index < items.size() && placement.isEnabled()) {
            boolean consume;
            synchronized (this) {
                // A generation bump since this chain started means the cache was reset, so the
                // chain stops and clears its marker only if that marker is still its own.
                if (generation != this.generation) {
                    this.finishInterstitialLoad(placement, generation);
                    return;
                }
            }

            AdSlot item = (AdSlot) items.get(index);
            synchronized (this) {
                consume = this.isInNoFillCooldown(placement, item, Collections.emptyList(), System.currentTimeMillis());
                // When the last unit is in cooldown there is nothing left to try, so the marker is
                // cleared here; no request will clear it.
                if (consume && index + 1 >= items.size()) {
                    this.finishInterstitialLoad(placement, generation);
                }
            }

            if (consume) {
                if (index + 1 < items.size()) {
                    // A unit in cooldown is skipped by recursing straight to the next index.
                    this.loadInterstitial(context, placement, generation, items, index + 1);
                }

            } else if (!PlayServicesCheck.isPlayServicesAvailable(context)) {
                synchronized (this) {
                    this.finishInterstitialLoad(placement, generation);
                }

            } else {
                LauncherUtils5.logEvent("dna_ad_event",
                        LauncherUtils5.makeParam("request", "action"),
                        LauncherUtils5.makeParam("interstitial", "format"),
                        LauncherUtils5.makeParam(placement.name(), "placement"),
                        LauncherUtils5.makeParam(item.slot, "slot"));
                placement.name();

                try {
                    // The callback object gets the generation, index and unit list along with the
                    // slot.
                    AdRequest request = (new AdRequest.Builder(item.adUnitId)).build();
                    InterstitialChainNode listener = new InterstitialChainNode(this, placement,
                            item, context, generation, index, items);
                    InterstitialAd.load(request, listener);
                } catch (LinkageError | RuntimeException e) {
                    // A request that throws before loading starts clears the marker, so the
                    // placement can be preloaded again.
                    synchronized (this) {
                        this.finishInterstitialLoad(placement, generation);
                    }

                    placement.name();
                    e.getMessage();
                }

            }
        } else {
            synchronized (this) {
                this.finishInterstitialLoad(placement, generation);
            }

        }
    }

    // Tries the ad units in order, skipping those still in their no-fill cooldown.
    public final void loadNativeAd(Context context, AdUnitKey key, long generation, List items, int index) {
        AdPlacement placement = key.placement;
        // Works like the loadInterstitial chain, but is keyed by AdUnitKey so each keyword set
        // loads on its own.
        if (index >= 0 && index < items.size() && placement.isEnabled()) {
            boolean consume;
            synchronized (this) {
                if (generation != this.generation) {
                    this.finishNativeLoad(key, generation);
                    return;
                }
            }

            AdSlot item = (AdSlot) items.get(index);
            synchronized (this) {
                long now = System.currentTimeMillis();
                consume = this.isInNoFillCooldown(key.placement, item, key.keywords, now);
                if (consume && index + 1 >= items.size()) {
                    this.finishNativeLoad(key, generation);
                }
            }

            if (consume) {
                if (index + 1 < items.size()) {
                    this.loadNativeAd(context, key, generation, items, index + 1);
                }

            } else {
                if (!PlayServicesCheck.isPlayServicesAvailable(context)) {
                    synchronized (this) {
                        this.finishNativeLoad(key, generation);
                    }

                } else {
                    // Video ads start muted.
                    VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
                    NativeAdRequest.Builder builder = new NativeAdRequest.Builder(item.adUnitId,
                            Collections.singletonList(NativeAd.NativeAdType.NATIVE));
                    // Without a live config, the default config's entry for the placement is used
                    // to choose the aspect ratio.
                    PlacementConfig config = placement.config();
                    if (config == null) {
                        config = DnaAdsConfig.getDefaultConfig().getPlacement(placement.configKey);
                    }

                    NativeAd.NativeMediaAspectRatio aspectRatio;
                    // Known ratio names map directly. Any other name, or no config, gives SQUARE
                    // for NATIVE_SETTINGS_MAIN and LANDSCAPE for other placements.
                    if (config != null) {
                        String ratioName = config.mediaAspectRatio;
                        if ("square".equals(ratioName)) {
                            aspectRatio = NativeAd.NativeMediaAspectRatio.SQUARE;
                        } else if ("unknown".equals(ratioName)) {
                            aspectRatio = NativeAd.NativeMediaAspectRatio.UNKNOWN;
                        } else if ("portrait".equals(ratioName)) {
                            aspectRatio = NativeAd.NativeMediaAspectRatio.PORTRAIT;
                        } else if ("any".equals(ratioName)) {
                            aspectRatio = NativeAd.NativeMediaAspectRatio.ANY;
                        } else if ("landscape".equals(ratioName)) {
                            aspectRatio = NativeAd.NativeMediaAspectRatio.LANDSCAPE;
                        } else {
                            aspectRatio = placement == AdPlacement.NATIVE_SETTINGS_MAIN
                                    ? NativeAd.NativeMediaAspectRatio.SQUARE
                                    : NativeAd.NativeMediaAspectRatio.LANDSCAPE;
                        }
                    } else {
                        aspectRatio = placement == AdPlacement.NATIVE_SETTINGS_MAIN
                                ? NativeAd.NativeMediaAspectRatio.SQUARE
                                : NativeAd.NativeMediaAspectRatio.LANDSCAPE;
                    }

                    NativeAdRequest.Builder configured = builder.setMediaAspectRatio(aspectRatio)
                            .setVideoOptions(videoOptions);
                    // The normalized keywords are passed as request keywords, so the request
                    // matches the cache key it will fill.
                    Iterator keywords = key.keywords.iterator();

                    while (keywords.hasNext()) {
                        String keyword = (String) keywords.next();
                        configured.addKeyword(keyword);
                    }

                    // Only the two search placements set an AdChoices corner; other placements
                    // keep the SDK default.
                    AdChoicesPlacement adChoicesPlacement = null;
                    if (placement == AdPlacement.NATIVE_SEARCH_NO_RESULT) {
                        adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;
                    } else if (placement == AdPlacement.NATIVE_SEARCH_SUGGESTION) {
                        adChoicesPlacement = AdChoicesPlacement.BOTTOM_LEFT;
                    }

                    if (adChoicesPlacement != null) {
                        configured.setAdChoicesPlacement(adChoicesPlacement);
                    }

                    NativeAdRequest request = configured.build();
                    LauncherUtils5.logEvent("dna_ad_event",
                            LauncherUtils5.makeParam("request", "action"),
                            LauncherUtils5.makeParam("native", "format"),
                            LauncherUtils5.makeParam(placement.name(), "placement"),
                            LauncherUtils5.makeParam(item.slot, "slot"),
                            LauncherUtils5.makeParam(key.keywords.size(), "keywords_count"));
                    placement.name();
                    key.keywords.size();

                    try {
                        AdRequestHolder listener = new AdRequestHolder(this, placement,
                                item, context, key, generation, index, items);
                        NativeAdLoader.load(request, listener);
                    } catch (LinkageError | RuntimeException e) {
                        // A synchronous failure clears the marker, as in loadInterstitial.
                        synchronized (this) {
                            this.finishNativeLoad(key, generation);
                        }

                        placement.name();
                        e.getMessage();
                    }

                }
            }
        } else {
            synchronized (this) {
                this.finishNativeLoad(key, generation);
            }

        }
    }

    /** Whether a fresh native ad of the placement (its group without keywords) is cached. */
    public final synchronized boolean hasCachedAd(AdPlacement placement) {
        return hasFreshNativeAd(new AdUnitKey(placement, normalizeKeywords(Collections.emptyList())), System.currentTimeMillis());
    }

    /** Drops the onboarding prompt's ads, load markers and no-fill records unless it was shown. */
    public final void clearOnboardingAds() {
        // Once the prompt has been handed out its state is left alone; this flag is read outside
        // the lock.
        if (this.onboardingPromptConsumed) {
            return;
        }
        ArrayList removed;
        synchronized (this) {
            AdPlacement placement = AdPlacement.NATIVE_ONBOARDING_PROMPT;
            removed = this.removeNativeAds(placement);
            // In-flight markers and no-fill records of the placement are removed too, and the
            // removed ads are destroyed after the lock is released.
            this.nativeLoads.keySet().removeIf(new KeyPredicate(placement, 0));
            this.lastPreloadAt.remove(placement);
            this.noFillAt.keySet().removeIf(new KeyPredicate(placement, 1));
        }
        for (CachedNativeAd entry : (ArrayList<CachedNativeAd>) removed) {
            entry.ad.destroy();
        }
    }

    /**
     * Ends onboarding: from now on isSuppressed blocks the two onboarding placements. Their cached
     * ads, markers, preload times and no-fill records are dropped unless the placement was already
     * used.
     */
    public final void onOnboardingFinished() {
        this.onboardingFinished = true;
        if (!this.onboardingPromptConsumed) {
            ArrayList removed;
            synchronized (this) {
                AdPlacement placement = AdPlacement.NATIVE_ONBOARDING_PROMPT;
                removed = this.removeNativeAds(placement);
                this.nativeLoads.keySet().removeIf(new KeyPredicate(placement, 0));
                this.lastPreloadAt.remove(placement);
                this.noFillAt.keySet().removeIf(new KeyPredicate(placement, 1));
            }
            for (CachedNativeAd entry : (ArrayList<CachedNativeAd>) removed) {
                entry.ad.destroy();
            }
        }
        if (!this.firstInstallInterstitialConsumed) {
            AdRequestInfo entry;
            synchronized (this) {
                AdPlacement placement = AdPlacement.INTERSTITIAL_FIRST_INSTALL;
                entry = (AdRequestInfo) this.interstitialAds.remove(placement);
                boolean wasLoading = this.interstitialLoads.remove(placement) != null;
                this.lastPreloadAt.remove(placement);
                this.noFillAt.keySet().removeIf(new KeyPredicate(placement, 2));
                // Bumping generation stops the interstitial chain whose marker was just removed,
                // and with it every other load in flight; each of those clears its own marker at
                // its next step.
                if (wasLoading) {
                    this.generation += 1L;
                }
            }
            if (entry != null) {
                entry.ad.destroy();
            }
        }
    }

    /**
     * Records only NO_FILL errors with a positive cooldown, replacing any earlier time for the
     * same slot and keywords; other errors set no cooldown.
     */
    public final void recordLoadFailure(AdPlacement placement, AdSlot item, List keywords,
                                        LoadAdError.ErrorCode errorCode, long now) {
        long cooldownMs = noFillCooldownMs(placement, item);
        boolean shouldCache = cooldownMs > 0L && errorCode == LoadAdError.ErrorCode.NO_FILL;
        if (shouldCache) {
            AdCacheKey key = new AdCacheKey(placement, item.slot, item.adUnitId, normalizeKeywords(keywords));
            this.noFillAt.put(key, now);
        }

    }

    /**
     * Periodic housekeeping: everything is destroyed while ads are disabled; otherwise only
     * expired ads are dropped.
     */
    public final void pruneCache() {
        if (adsDisabled()) {
            this.destroyAll();
        } else {
            long now = System.currentTimeMillis();
            synchronized (this) {
                this.evictExpired(now);
            }
        }
    }

    /**
     * Preloads the placement's keyword-less ad.
     */
    public final void preload(Context context, AdPlacement placement) {
        this.preloadWithKeywords(context, placement, Collections.emptyList());
    }

    /**
     * Starts one load for the placement and keyword set unless ads are blocked, the SDK is not
     * initialized, the placement is suppressed, a fresh ad is cached, or a load is already in
     * flight. While initialization is pending it returns without loading and without queuing a
     * listener, so a later call must retry.
     */
    public final void preloadWithKeywords(Context context, AdPlacement placement, List keywords) {
        if (placement.isEnabled()) {
            Context appContext = context.getApplicationContext();
            if (this.canPreload(appContext) && this.ensureInitialized(appContext, null)) {
                long now = System.currentTimeMillis();
                DeviceMemoryInfo memInfo = DeviceMemoryInfo.fromContext(appContext);
                long generation;
                if (placement.isNative()) {
                    AdUnitKey key = new AdUnitKey(placement, normalizeKeywords(keywords));
                    boolean schedule = false;
                    List destroyList;
                    generation = 0L;
                    synchronized (this) {
                        this.memoryInfo = memInfo;
                        // Any cap set earlier is lifted before the eviction limit is computed.
                        this.cacheLimitOverride = -1;
                        this.evictExpired(now);
                        destroyList = this.collectEvictions(this.cacheLimit());
                        if (!this.isSuppressed(placement) && !this.hasFreshNativeAd(key, now)
                                && !this.nativeLoads.containsKey(key)) {
                            // The marker records the current generation, so the chain and
                            // finishNativeLoad can tell whether it went stale.
                            generation = this.generation;
                            this.nativeLoads.put(key, generation);
                            schedule = true;
                        }
                    }

                    destroyEvicted(destroyList);
                    if (schedule) {
                        List ids = placement.adUnits();
                        // The enabled check is repeated outside the lock; with no units or a
                        // disabled placement, the marker is cleared at once.
                        if (placement.isEnabled() && !ids.isEmpty()) {
                            this.loadNativeAd(appContext, key, generation, ids, 0);
                        } else {
                            synchronized (this) {
                                this.finishNativeLoad(key, generation);
                            }
                        }
                    }
                } else {
                    boolean schedule = false;
                    List destroyList;
                    generation = 0L;
                    synchronized (this) {
                        this.memoryInfo = memInfo;
                        this.cacheLimitOverride = -1;
                        this.evictExpired(now);
                        destroyList = this.collectEvictions(this.cacheLimit());
                        if (!this.isSuppressed(placement) && !this.hasFreshInterstitial(placement, now)
                                && !this.interstitialLoads.containsKey(placement)) {
                            generation = this.generation;
                            this.interstitialLoads.put(placement, generation);
                            schedule = true;
                        }
                    }

                    destroyEvicted(destroyList);
                    if (schedule) {
                        // A non-native placement of any other format gets no load, and its marker
                        // is removed whatever generation it holds.
                        if (placement.format == AdFormat.INTERSTITIAL) {
                            if (!placement.isEnabled()) {
                                synchronized (this) {
                                    this.finishInterstitialLoad(placement, generation);
                                }
                                return;
                            }

                            List ads = placement.adUnits();
                            if (ads.isEmpty()) {
                                synchronized (this) {
                                    this.finishInterstitialLoad(placement, generation);
                                }
                                return;
                            }

                            this.loadInterstitial(appContext, placement, generation, ads, 0);
                        } else {
                            synchronized (this) {
                                this.interstitialLoads.remove(placement);
                            }
                        }
                    }
                }
            }
        }
    }
}
