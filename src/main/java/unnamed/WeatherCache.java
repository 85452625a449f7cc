/*
 * Multi-role holder: the fields cache, state, source and active take different types depending on
 * the constructor, and each method casts them to what it expects, so methods must only be called
 * on an instance built for them. Roles include a weather forecast cache keyed by coordinates and
 * units, loaded once from stored JSON and refreshed through a WeatherApiClient with a
 * LauncherHost3 notified, and a tile provider registry where providers in state override those in
 * cache. It also serves as a disk cache editor, a preference-backed string, an app list callback
 * and a reentrancy-guarded registry factory.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Trace;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherCache implements ListCallback, ValueProvider {
    /**
     * Preference key whose stored JSON object maps cache keys to serialized weather conditions,
     * read by loadCache.
     */
    private static final String CACHE_KEY = "metro_weather_cache_json";
    public Object cache;
    public Object state;
    public Object source;
    /**
     * Meaning depends on role: reentrancy guard, cache-loaded or preference-read flag,
     * providers-attached state, or the workCancelled and exportActivities constructor values.
     */
    public boolean active;

    @Override
    public Object get() {
        // A nested get during createRegistry logs an error and returns null instead of recursing;
        // finally clears the flag and closes the trace section even if creation throws.
        if (!active) {
            Trace.beginSection(Logger5.truncateTo127("Glide registry"));
            active = true;
            try {
                return AppUtils3.createRegistry((com.bumptech.glide.a) this.cache, (List) this.state, (AppModule) this.source);
            } finally {
                active = false;
                Trace.endSection();
            }
        }
        Logger3.reportError("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    @Override
    public void onResult(List list) {
        Runnable requestLoadApps = (Runnable) this.cache;
        if (list != null && !list.isEmpty()) {
            // One counter, starting at the item count, is shared by every PendingCompletion
            // created below.
            AtomicInteger remaining = new AtomicInteger(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LauncherAppItem item = (LauncherAppItem) it.next();
                // The exportActivities value sets or clears bits 2, 4 and 8 together; e.g. true
                // turns flags 1 into 15, false turns 15 into 1.
                boolean exportActivities = active;
                if (exportActivities) {
                    item.flags |= 2;
                } else {
                    item.flags &= ~2;
                }
                if (exportActivities) {
                    item.flags |= 4;
                } else {
                    item.flags &= ~4;
                }
                if (exportActivities) {
                    item.flags |= 8;
                } else {
                    item.flags &= ~8;
                }
                item.pending = true;
                AppLabelRepository repo = (AppLabelRepository) this.state;
                AppEntry2 entry = (AppEntry2) this.source;
                boolean flag = exportActivities;
                List items = list;
                PendingCompletion task = new PendingCompletion(remaining, entry, flag, items, requestLoadApps);
                // getClass throws NullPointerException here if the repository is null, before
                // anything is posted.
                repo.getClass();
                AsyncDataStore.runOnMainThread(new DispatchRunnable(repo, item, task, 1));
                list = items;
            }
        } else {
            // With a null or empty list, the load runnable is posted to the main thread at once.
            ThreadUtils.runOnMainThread(requestLoadApps);
        }
    }

    /**
     * Preference-backed string role: source is the owner, cache the preference key, and state the
     * value cached by getSavedValue.
     */
    public WeatherCache(PreferencesOwner prefs, String weatherKey) {
        this.source = prefs;
        AppUtils3.checkNotEmpty(weatherKey);
        this.cache = weatherKey;
    }

    /**
     * Disk editor role: state gets one written flag per value only when the entry is not yet
     * readable.
     */
    public WeatherCache(DiskCache cache, DiskCacheEntry entry) {
        this.source = cache;
        this.cache = entry;
        this.state = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * Diff result role: the old and updated schedules, an unmodifiable view of the changes, and
     * the cancellation flag.
     */
    public WeatherCache(ForecastSchedule old, ForecastSchedule up, ArrayList changedItems, boolean workCancelled) {
        this.cache = old;
        this.state = up;
        this.source = Collections.unmodifiableList(changedItems);
        this.active = workCancelled;
    }

    public WeatherCache(Runnable onLoadRunnable, boolean exportActivities, AppLabelRepository appLabelRepository, AppEntry2 appEntry) {
        this.cache = onLoadRunnable;
        this.active = exportActivities;
        this.state = appLabelRepository;
        this.source = appEntry;
    }

    public WeatherCache(String key, String value, File file, boolean enabled) {
        this.cache = key;
        this.state = value;
        this.source = file;
        this.active = enabled;
    }

    public WeatherCache(int i, boolean z) {
        // Both branches create cache; only values other than 11 also create state, which
        // findProvider and setActive read.
        switch (i) {
            case 11:
                this.cache = new LinkedHashMap();
                break;
            default:
                this.cache = new LinkedHashMap();
                this.state = new LinkedHashMap();
                break;
        }
    }

    public WeatherCache() {}

    public static boolean shouldShowLauncherPrompt() {
        long lastShown = ((Long) CacheStore.getInstance().getWithFallback(0L, "default_launcher_prompt_last_shown_at_ms")).longValue();
        long now = System.currentTimeMillis();
        // True when no time is stored (0 or less), when the clock reads earlier than the stored
        // time, or when at least 24 hours (86,400,000 ms) have passed.
        return lastShown <= 0 || now < lastShown || now - lastShown >= 86400000L;
    }

    public static String buildCacheKey(CityLocation unit, String location) {
        // Example: latitude 1.234, longitude -5.678 and "f" give "1.23,-5.68,f"; Locale.US keeps
        // the decimal separator a dot.
        return String.format(Locale.US, "%.2f,%.2f,%s", unit.latitude, unit.longitude, location);
    }

    public static WeatherCache diff(
            ForecastSchedule old,
            ForecastSchedule up) {
        ArrayList changes =
                new ArrayList();
        for (ForecastEntry oldEntry :
                (List<ForecastEntry>) old.entries) {
            ForecastEntry newEntry = up.find(oldEntry.id);
            // Entries missing from the updated schedule are skipped, and entries only in the
            // updated schedule are never visited.
            if (newEntry == null) continue;
            if (!newEntry.equals(oldEntry)) {
                changes.add(new TaskDispatcher2(3, oldEntry, newEntry));
            }
        }
        // The result is built with workCancelled set to true.
        return new WeatherCache(old, up, changes, true);
    }

    public TileContent resolve(MetroTile tile, int n) {
        TileKind kind = tile.target;
        // APP tiles read the NOTIFICATION provider: n from 1 to repeatCount minus 1 returns its
        // item n-1; any other n returns APP content with only count and permission copied.
        if (kind == TileKind.APP) {
            TileProvider provider = findProvider(TileKind.NOTIFICATION);
            if (provider == null) {
                return TileContent.empty(TileKind.APP);
            }
            TileContent content = provider.getContent(tile);
            if (n >= 1 && n < repeatCount(tile, provider, content)) {
                return provider.getContentAt(tile, n - 1);
            }
            int itemCount = content.count;
            boolean flipEnabled = content.permitted;
            List empty = Collections.EMPTY_LIST;
            return new TileContent(TileKind.APP, itemCount, empty, flipEnabled, null, empty, 0, false, false, 0L, null, null, null,
                    null, false, 0L, 0, null, null, false);
        }
        // Other kinds use their own provider, or empty content when none is registered.
        TileProvider provider = findProvider(kind);
        if (provider == null) {
            return TileContent.empty(tile.target);
        }
        return provider.getContentAt(tile, n);
    }

    public static int repeatCount(MetroTile tile, TileProvider provider, TileContent content) {
        int n = content.count;
        boolean bl = content.permitted;
        // Example: count 3, permitted, non-S shape and 7 items give min(7,5)=5, so 6; 0 items
        // still give max(1,0)+1=2; S shape or no permission give 1.
        if (n > 0 && bl) {
            DisplayMode flipMode = tile.shape;
            int n2 = provider.getItemCount(tile);
            if (flipMode != DisplayMode.S && bl && content.count > 0) {
                return Math.max(1, Math.min(n2, 5)) + 1;
            }
        }
        return 1;
    }

    public TileProvider findProvider(TileKind kind) {
        // A provider in state overrides one in cache for the same kind.
        TileProvider provider = (TileProvider) ((LinkedHashMap) state).get(kind);
        if (provider == null) {
            return (TileProvider) ((LinkedHashMap) cache).get(kind);
        }
        return provider;
    }

    public static String getTemperatureUnit() {
        MetroSettings settings = MetroTileConfigFragment.getSettings();
        String unit = settings == null ? null : (String) settings.weatherUnits.getValue();
        Locale locale = Locale.getDefault();
        // An explicit "c" or "f" setting wins; anything else, including missing settings, falls
        // back to the locale's country.
        String resolved = "c".equals(unit) ? "c" : "f".equals(unit) ? "f" : null;
        if (resolved != null) {
            return resolved;
        }
        String country = locale == null ? "" : locale.getCountry();
        String[] codes = LauncherUtils4.countryCodes;
        // Only the first three country codes are checked; a match yields "f", while an unmatched
        // or missing country yields "c".
        for (int i = 0; i < 3; ++i) {
            if (!codes[i].equalsIgnoreCase(country)) continue;
            return "f";
        }
        return "c";
    }

    public void dispatchEvent(MotionEvent motionEvent) {
        // The event is recycled even if the consumer throws, so the consumer must not keep it.
        try {
            ((Consumer4) state).accept(motionEvent);
        } finally {
            motionEvent.recycle();
        }
    }

    public ForecastCacheEntry getOrCreateEntry(String cacheKey) {

        LinkedHashMap entries = (LinkedHashMap) cache;

        ForecastCacheEntry entry = (ForecastCacheEntry) entries.get(cacheKey);

        // Creates and stores an empty entry on first use, so later lookups with the same key share
        // it.
        if (entry == null) {
            entry = new ForecastCacheEntry();
            entries.put(cacheKey, entry);
        }

        return entry;
    }

    public File getFile() {

        DiskCache diskCache = (DiskCache) source;

        synchronized (diskCache) {

            DiskCacheEntry instance = (DiskCacheEntry) cache;

            // Only the entry's current editor may fetch the file; any other instance gets
            // IllegalStateException.
            if (instance.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For an entry not yet readable, records that value 0 has been written.
            if (!instance.readable) {
                ((boolean[]) state)[0] = true;
            }

            File file = instance.dirtyFiles[0];

            // Ensures the cache directory exists so the caller can write the dirty file at once.
            diskCache.directory.mkdirs();

            return file;
        }
    }

    public void refreshIfStale(
            CityLocation unit,
            String units,

            boolean isLoading,
            long timestamp) {

        loadCache();

        String key =
                buildCacheKey(unit, units);

        ForecastCacheEntry item =
                (ForecastCacheEntry) ((LinkedHashMap) cache).get(key);

        // Stale means no entry, no condition, or a condition fetched 30 minutes (1,800,000 ms) or
        // more before timestamp; e.g. fetched at 0 and checked at 1,800,000 is stale.
        boolean stale =
                item == null
                        || item.condition == null
                        || timestamp - item.condition.fetchedAt >= 1800000;

        if (stale) {
            // Sent without force, so the one-minute throttle does not apply; isLoading acts as
            // shouldLoad.
            requestForecast(
                    unit,
                    units,

                    isLoading,
                    false,
                    timestamp);
        }
    }

    public void addProvider(TileProvider provider) {
        ((LinkedHashMap) cache).put(provider.getKind(), provider);
        // When active, the effective provider for that kind is attached to the host; it may be one
        // from state rather than the one just added.
        if (active && (LauncherHost3) source != null) {
            TileProvider created = this.findProvider(provider.getKind());
            created.attach((LauncherHost3) source);
        }
    }

    public boolean requestForecast(
            CityLocation unit,
            String units,
            boolean shouldLoad,
            boolean force,
            long timestamp) {

        WeatherApiClient client = (WeatherApiClient) this.state;

        // Returns false, without touching the cache, when state holds no client or loading is not
        // wanted.
        if (client == null || !shouldLoad) {
            return false;
        }

        String cacheKey = buildCacheKey(unit, units);

        ForecastCacheEntry item =
                this.getOrCreateEntry(cacheKey);

        // A request already in flight for this key blocks another.
        if (item.loading) {
            return false;
        }

        // Forced refreshes are throttled to one per minute.
        if (force) {
            // Example: last request at 100,000 and timestamp 130,000 are 30,000 ms apart, so a
            // forced request is refused; a lastRequestAt of 0 never throttles.
            if (item.lastRequestAt > 0 && timestamp - item.lastRequestAt < 60000) {
                return false;
            }
        }

        // loading and lastRequestAt are set before sending, so repeat calls are refused while the
        // host is told the WEATHER tile changed.
        item.loading = true;
        item.lastRequestAt = timestamp;

        LauncherHost3 callback =
                (LauncherHost3) source;

        if (callback != null) {
            callback.notifyTileChanged(TileKind.WEATHER);
        }

        double lat = unit.latitude;
        double lon = unit.longitude;
        StateHolder2 callback2 = new StateHolder2(27, this, cacheKey);

        HashMap baseParams = client.baseParams("forecast");

        // Coordinates are rounded to two decimals, as in the cache key; e.g. 12.3456 becomes
        // 12.35.
        baseParams.put("lat", Math.round(lat * 100.0) / 100.0);

        baseParams.put("lon", Math.round(lon * 100.0) / 100.0);

        baseParams.put("units", units);

        WeatherApiClient.send(baseParams, callback2, new WeatherParser(units, 4));

        return true;
    }

    public void loadCache() {

        // Runs once per instance: active is set before reading, so a failed or empty read is not
        // retried.
        if (active) {
            return;
        }

        active = true;

        String stored;

        try {

            stored =
                    (String) CacheStore
                            .getInstance()
                            .getWithFallback(
                                    "",
                                    CACHE_KEY
                            );

        } catch (RuntimeException |
                 LinkageError ignored) {
            // A storage failure leaves the cache empty.
            return;
        }

        if (stored == null || stored.isEmpty()) {
            return;
        }

        // Malformed JSON stops parsing; entries read before the error stay in the cache.
        try {

            JSONObject json =
                    new JSONObject(stored);

            Iterator<String> keys =
                    json.keys();

            while (keys.hasNext()) {

                String key =
                        keys.next();

                JSONObject entry =
                        json.optJSONObject(key);

                WeatherCondition data =
                        WeatherCondition.fromJson(entry);

                // Only entries for which fromJson returns a condition fill their key's entry.
                if (data != null) {
                    getOrCreateEntry(key).condition = data;
                }
            }

        } catch (JSONException ignored) {
        }
    }

    public void clearEvents() {

        ArrayList events =
                (ArrayList) source;

        // Recycles every buffered event before clearing the list and marking the buffer inactive.
        for (int i = 0;
             i < events.size();
             i++) {

            ((MotionEvent) events.get(i))
                    .recycle();
        }

        events.clear();

        active = false;
    }

    public void setActive(boolean enable) {

        if (active == enable) {
            return;
        }

        active = enable;

        // A LinkedHashSet visits each kind once even if it is registered in both maps.
        Set<TileKind> kinds =
                new LinkedHashSet<>(((LinkedHashMap) cache).keySet());

        kinds.addAll(((LinkedHashMap) state).keySet());

        for (TileKind kind : kinds) {

            TileProvider provider =
                    findProvider(kind);

            if (provider == null) {
                continue;
            }

            // Enabling attaches each provider to the host; disabling, or enabling with no host,
            // detaches it.
            if (enable) {

                LauncherHost3 callback =
                        (LauncherHost3) source;

                if (callback != null) {

                    provider.attach(callback);
                    continue;
                }
            }

            provider.detach();
        }
    }

    public int getCacheStatus(
            CityLocation unit,
            String location,
            boolean shouldLoad,
            long timestamp) {

        loadCache();

        ForecastCacheEntry item =
                (ForecastCacheEntry) ((LinkedHashMap) cache).get(
                        buildCacheKey(unit, location)
                );

        WeatherCondition data =
                item == null
                        ? null
                        : item.condition;

        boolean loading =
                item != null && item.loading;

        String error =
                item == null
                        ? null
                        : item.error;

        // Without loading: 9 for no data, 10 for data. With loading and no data: 8, 7 or 6 for
        // quota, not_configured or any other error; otherwise 2 while loading, else 1.
        if (!shouldLoad) {
            return data == null ? 9 : 10;
        }

        if (data == null) {

            if (error != null) {

                if ("quota".equals(error)) {
                    return 8;
                }

                if ("not_configured".equals(error)) {
                    return 7;
                }

                return 6;
            }

            if (loading) {
                return 2;
            }

            return 1;
        }

        // With data, an age of 6 hours (21,600,000 ms) or more gives 5, under 30 minutes with no
        // error gives 3, otherwise 4; e.g. 40 minutes gives 4.
        long age = timestamp - data.fetchedAt;

        if (age >= 21600000) {
            return 5;
        }

        if (age < 1800000 && error == null) {
            return 3;
        }

        return 4;
    }

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) source, this, false);
    }

    public String getSavedValue() {
        String string;
        // Reads the preference once and keeps it in state, so later calls return the kept value,
        // including null for a missing key.
        if (!active) {
            active = true;
            state = string = ((PreferencesOwner) source).getPreferences().getString((String) this.cache, null);
        } else {
            string = (String) state;
        }
        return string;
    }

    public void saveValue(String string) {
        SharedPreferences.Editor editor = ((PreferencesOwner) source).getPreferences().edit();
        editor.putString((String) cache, string);
        // apply updates memory at once and disk in the background; state is also updated so a kept
        // read returns the new value.
        editor.apply();
        this.state = string;
    }
}
