/*
 * Wraps Firebase Analytics and Crashlytics so that events are logged immediately after
 * initialize() or buffered before it. Before initialization, enqueueEvent keeps up to 16 events in
 * pendingEvents. initialize() sets the three consent flags, pushes them to Firebase through
 * applyConsent, and then either flushes the queue through logEventInternal or drops it. Every
 * event and parameter name passes through sanitizeName, and every value through truncate.
 * addParams collects string values into an ordered map, and addItemsToBundle then adds numeric and
 * item-list values. initialize, isEnabled, enqueueEvent and logOrQueue lock on the instance, while
 * logEvent and setUserProperty rely only on the volatile fields.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AnalyticsTracker {

    /**
     * True only when CoreApplication.instance exists and its isDebuggable() returns true. A null
     * instance gives false.
     */
    public static boolean isAppReady() {
        CoreApplication app = CoreApplication.instance;
        return app != null && app.isDebuggable();
    }

    /**
     * Produces a name of at most maxLen characters made of ASCII letters, digits and underscores,
     * starting with a letter and with no reserved prefix. For example, " 9 page-view" becomes
     * "9_page_view" and then "dna_9_page_view".
     */
    public static String sanitizeName(int maxLen, String input, String defaultName) {
        // A null or empty input uses defaultName untrimmed. A whitespace-only input is not empty,
        // so it trims to "" and ends up as just "dna_".
        String trimmed = input != null && !TextUtils.isEmpty(input) ? input.trim() : defaultName;
        StringBuilder sb = new StringBuilder();

        // The loop stops at maxLen characters. Any prefix added later can push the name past the
        // cap again.
        for (int i = 0; i < trimmed.length() && sb.length() < maxLen; i++) {
            char c = trimmed.charAt(i);
            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '_') {
                c = '_';
            }
            sb.append(c);
        }

        // Only ASCII letters, digits and '_' remain at this point, so isLetter here means an ASCII
        // letter.
        if (sb.length() == 0 || !Character.isLetter(sb.charAt(0))) {
            sb.insert(0, "dna_");
        }

        String result = sb.toString();
        String lower = result.toLowerCase(Locale.US);
        // The prefix check is case-insensitive, so "Google_x" also becomes "dna_Google_x".
        if (lower.startsWith("firebase_") || lower.startsWith("google_") || lower.startsWith("ga_")) {
            result = "dna_" + result;
        }

        // Re-caps after prefixing. For example, a 40-character name starting with a digit grows to
        // 44 and is cut back to 40, losing its last four characters.
        if (result.length() > maxLen) {
            result = result.substring(0, maxLen);
        }

        return result;
    }

    /**
     * A null input gives "". Otherwise whitespace is trimmed before cutting, so the result never
     * exceeds maxLen.
     */
    public static String truncate(int maxLen, String s) {
        if (s == null) {
            return "";
        } else {
            String trimmed = s.trim();
            return trimmed.length() > maxLen ? trimmed.substring(0, maxLen) : trimmed;
        }
    }

    /**
     * Every non-null parameter with a non-empty key gets a string entry here, under a sanitized
     * key with its value capped at 100 characters. A null value is stored as "". When two keys
     * sanitize alike, the later value replaces the earlier one but keeps the earlier map position.
     */
    public static void addParams(LinkedHashMap<String, String> params, List<AnalyticsParam> newParams) {
        if (newParams != null && !newParams.isEmpty()) {
            Iterator paramIterator = newParams.iterator();

            while(paramIterator.hasNext()) {
                AnalyticsParam item = (AnalyticsParam)paramIterator.next();
                if (item != null) {
                    String value = item.value;
                    String key = item.key;
                    if (!TextUtils.isEmpty(key)) {
                        if (item.number == null && item.items == null) {
                            params.put(sanitizeName(40, key, "param"), truncate(100, value));
                        } else {
                            params.put(sanitizeName(40, key, "param"), truncate(100, value));
                        }
                    }
                }
            }
        }

    }

    /**
     * Only parameters with a number or an item list are written, and a number wins over a list.
     * Each non-null item becomes a Bundle holding item_id, quantity 1, price, and item_name when a
     * name is present. A non-null empty list still puts an empty list under the key.
     */
    public static void addItemsToBundle(Bundle bundle, List<AnalyticsParam> newParams) {
        if (newParams != null && !newParams.isEmpty()) {
            Iterator paramIterator = newParams.iterator();

            while(paramIterator.hasNext()) {
                AnalyticsParam item = (AnalyticsParam)paramIterator.next();
                if (item != null) {
                    List<ItemParam> items = item.items;
                    Double number = item.number;
                    String key = item.key;
                    if (!TextUtils.isEmpty(key) && (number != null || items != null)) {
                        String sanitizedKey = sanitizeName(40, key, "param");
                        if (number != null) {
                            bundle.putDouble(sanitizedKey, number);
                        } else if (items != null) {
                            ArrayList<Bundle> itemList = new ArrayList(items.size());
                            Iterator itemIterator = items.iterator();

                            while(itemIterator.hasNext()) {
                                ItemParam obj = (ItemParam)itemIterator.next();
                                if (obj != null) {
                                    String name = obj.name;
                                    Bundle b = new Bundle();
                                    b.putString("item_id", truncate(100, obj.id));
                                    b.putLong("quantity", 1L);
                                    if (!TextUtils.isEmpty(name)) {
                                        b.putString("item_name", truncate(100, name));
                                    }

                                    b.putDouble("price", obj.price);
                                    itemList.add(b);
                                }
                            }

                            bundle.putParcelableArrayList(sanitizedKey, itemList);
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a new list holding a new AnalyticsParam for each non-null entry, so later edits to
     * the caller's list do not reach the queue. An empty input gives an immutable empty list.
     */
    public static List<AnalyticsParam> copyEvents(ArrayList<AnalyticsParam> events) {
        if (events.isEmpty()) {
            return Collections.emptyList();
        } else {
            ArrayList<AnalyticsParam> result = new ArrayList(events.size());
            Iterator eventIterator = events.iterator();

            while(eventIterator.hasNext()) {
                AnalyticsParam evt = (AnalyticsParam)eventIterator.next();
                if (evt != null) {
                    result.add(new AnalyticsParam(evt.key, evt.value, evt.number, evt.items));
                }
            }

            return result;
        }
    }

    public final void applyConsent() {
        boolean crashlyticsEnabled;
        CoreApplication app = CoreApplication.instance;
        // The analytics collection switch and ANALYTICS_STORAGE follow collectionEnabled. The
        // three ad-related consent types all follow adConsentGranted.
        boolean analyticsAllowed = this.collectionEnabled;
        FirebaseAnalytics analytics = this.analytics;
        if (analytics != null) {
            analytics.setAnalyticsCollectionEnabled(analyticsAllowed);

            // A RuntimeException from setConsent is ignored, so the collection switch set just
            // above stays in effect.
            try {
                EnumMap<ConsentType, ConsentStatus> consent = new EnumMap(ConsentType.class);
                ConsentStatus analyticsStatus = analyticsAllowed ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
                ConsentStatus adStatus = this.adConsentGranted ? ConsentStatus.GRANTED : ConsentStatus.DENIED;

                consent.put(ConsentType.ANALYTICS_STORAGE, analyticsStatus);
                consent.put(ConsentType.AD_STORAGE, adStatus);
                consent.put(ConsentType.AD_USER_DATA, adStatus);
                consent.put(ConsentType.AD_PERSONALIZATION, adStatus);
                analytics.setConsent(consent);
            } catch (RuntimeException ignored) {

            }
        }

        crashlyticsEnabled = this.extendedEnabled;
        // Crashlytics is skipped entirely when the app instance cannot be initialized
        crashlyticsSetup: {
            // When initialization throws IllegalStateException, the Crashlytics flag is left
            // untouched, but the crash handler below is still installed.
            if (!CrashState.initialized) {
                try {
                    AppInstance.ensureInitialized();
                    CrashState.initialized = true;
                } catch (IllegalStateException e) {
                    break crashlyticsSetup;
                }
            }

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Crashlytics collection ends up on only when extendedEnabled is set, the app is
            // debuggable and initialization succeeded. Every other path passes false.
            if (crashlyticsEnabled) {
                CoreApplication app2 = CoreApplication.instance;
                if (app2 != null && app2.isDebuggable()) {
                    if (!CrashState.initialized) {
                        try {
                            AppInstance.ensureInitialized();
                            CrashState.initialized = true;
                        } catch (IllegalStateException e) {
                            crashlyticsEnabled = false;
                        }
                    }
                } else {
                    crashlyticsEnabled = false;
                }
            } else {
                crashlyticsEnabled = false;
            }

            crashlytics.setCrashlyticsCollectionEnabled(crashlyticsEnabled);
        }

        // Runs whatever happened to analytics or Crashlytics, as long as the application instance
        // exists.
        if (app != null) {
            app.installCrashHandler();
        }

    }

    public volatile FirebaseAnalytics analytics;
    /**
     * Attributes from collectAttributes are added before an event's own parameters, so a caller's
     * parameter with the same key overrides them.
     */
    public volatile ChainedBitSet extraParamSource;
    public volatile boolean collectionEnabled;
    public volatile boolean extendedEnabled;
    public volatile boolean adConsentGranted;
    public volatile boolean initialized;
    /**
     * When true, initialize leaves the three flags as they were set beforehand, and enqueueEvent
     * gates on collectionEnabled instead of isAppReady.
     */
    public boolean usesDeferredInit;
    /**
     * ArrayDeque is not thread-safe; every access shown happens while holding the instance lock.
     */
    public final ArrayDeque<NamedItems> pendingEvents = new ArrayDeque();

    public final synchronized void initialize() {
        // A repeat call only records a trace entry; the flags, queue and consent are left alone.
        if (this.initialized) {
            AnalyticsTrace.setReady(true);
            AnalyticsTrace.record("analytics_init_already_initialized");
        } else {
            AnalyticsTrace.begin("analytics_init");

            try {
                this.analytics = FirebaseAnalytics.getInstance(CoreApplication.instance);
                boolean appReady = isAppReady();
                // Not ready turns all three flags off. Ready and not deferred turns collection and
                // extended on with ad consent off. Deferred keeps the current flags, and appReady
                // then follows collectionEnabled.
                if (!appReady) {
                    this.collectionEnabled = false;
                    this.extendedEnabled = false;
                    this.adConsentGranted = false;
                } else {
                    if (!this.usesDeferredInit) {
                        this.collectionEnabled = true;
                        this.extendedEnabled = true;
                        this.adConsentGranted = false;
                    }

                    appReady = this.collectionEnabled;
                }

                // initialized must be true before the flush, because logEventInternal logs nothing
                // until it is set.
                this.initialized = true;
                AnalyticsTrace.setReady(true);
                this.applyConsent();
                // With collection off, buffered events are discarded rather than kept for later.
                if (this.initialized && appReady) {
                    while(!this.pendingEvents.isEmpty()) {
                        NamedItems pending = this.pendingEvents.removeFirst();
                        this.logEventInternal(pending.title, pending.items);
                    }
                } else {
                    this.pendingEvents.clear();
                }

                boolean adsEnabled = this.extendedEnabled;
                boolean adConsent = this.adConsentGranted;
                // Goes through the normal gate, so with collection off this returns false and
                // nothing is sent.
                this.logEvent("dna_app_version_active", new AnalyticsParam("source", "app_init", null, null), new AnalyticsParam("extended_enabled", String.valueOf(adsEnabled), null, null), new AnalyticsParam("ad_consent", String.valueOf(adConsent), null, null));
            } finally {
                // The trace is closed even when getInstance or a logging step throws.
                AnalyticsTrace.end("analytics_init");
            }

        }
    }

    public final synchronized boolean isEnabled() {
        boolean enabled;
        // Before initialization, and without deferred init, the result predicts what initialize
        // would choose by calling isAppReady.
        if (!this.initialized && !this.usesDeferredInit) {
            enabled = isAppReady();
        } else {
            enabled = this.collectionEnabled;
        }
        return enabled;
    }

    public final boolean setUserProperty(String key, String value) {
        if (this.initialized && this.collectionEnabled && !TextUtils.isEmpty(key)) {
            FirebaseAnalytics analytics = this.analytics;
            if (analytics != null) {
                try {
                    // Property names are capped at 24 characters and values at 36. The method
                    // returns false when not initialized, collection is off, the key is empty,
                    // there is no analytics instance, or the call throws.
                    analytics.setUserProperty(sanitizeName(24, key, "property"), truncate(36, value));
                    return true;
                } catch (Exception ignored) {

                }
            }
        }

        return false;
    }

    public final boolean logEvent(String name, AnalyticsParam... items) {
        List<AnalyticsParam> list = new ArrayList(Arrays.asList(items));
        return this.logEventInternal(name, list);
    }

    public final boolean logEventInternal(String name, List<AnalyticsParam> items) {
        // An empty name is dropped rather than replaced by the "dna_event" default, which only
        // applies when sanitizing fails to produce a name.
        if (this.initialized && this.collectionEnabled) {
            if (!TextUtils.isEmpty(name)) {
                String eventName = sanitizeName(40, name, "dna_event");
                LinkedHashMap<String, String> params = new LinkedHashMap();
                ChainedBitSet callback = this.extraParamSource;
                if (callback != null) {
                    try {
                        addParams(params, callback.collectAttributes());
                    } catch (Exception ignored) {

                    }
                }

                addParams(params, items);
                FirebaseAnalytics analytics = this.analytics;

                try {
                    // Fetches and caches the analytics instance when initialize did not set one.
                    if (analytics == null) {
                        FirebaseAnalytics localAnalytics = FirebaseAnalytics.getInstance(CoreApplication.instance);
                        this.analytics = localAnalytics;
                        analytics = localAnalytics;
                    }

                    Bundle bundle = new Bundle();
                    Iterator entryIterator = params.entrySet().iterator();

                    while(entryIterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry)entryIterator.next();
                        // Keys are sanitized a second time. Re-sanitizing leaves already sanitized
                        // keys unchanged in the usual case, so the map's order and values carry
                        // over.
                        bundle.putString(sanitizeName(40, entry.getKey(), "param"), entry.getValue());
                    }

                    // A Bundle replaces values by key, so numeric and item parameters overwrite
                    // the string copies that addParams stored under the same sanitized key.
                    addItemsToBundle(bundle, items);
                    analytics.logEvent(eventName, bundle);
                    return true;
                } catch (Exception e) {

                    return false;
                }
            }
        }
        return false;
    }

    public final boolean enqueueEvent(String name, ArrayList<AnalyticsParam> items) {
        synchronized (this) {
            if (!TextUtils.isEmpty(name)) {
                // Once initialized, events are never queued, even when collection is off;
                // logEventInternal then simply returns false.
                if (this.initialized) {
                    return this.logEventInternal(name, items);
                }
                if (this.usesDeferredInit ? !this.collectionEnabled : !isAppReady()) {
                    return false;
                }
                // Keeps at most 16 events until initialization, dropping the oldest
                if (this.pendingEvents.size() >= 16) {
                    this.pendingEvents.removeFirst();
                }
                this.pendingEvents.addLast(new NamedItems(name, copyEvents(items)));
                return true;
            }
        }
        return false;
    }

    /**
     * The list is built before enqueueEvent takes the same lock again. Java monitors are
     * reentrant, so the nested lock does not block.
     */
    public final synchronized boolean logOrQueue(String name, AnalyticsParam... params) {
        ArrayList<AnalyticsParam> list = new ArrayList(Arrays.asList(params));
        return this.enqueueEvent(name, list);
    }
}
