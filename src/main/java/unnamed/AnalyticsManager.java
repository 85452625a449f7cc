/*
 * Sends app analytics events to Firebase Analytics and, once App Center is started, to App Center
 * Analytics, gated by consent flags. init sets the flags once, marks the manager initialized and
 * pushes the flags to Firebase, Crashlytics and App Center through applyConsent. It then sends or
 * discards the events that enqueueEvent buffered earlier. sendEvent, which logEvent calls
 * directly, merges common parameters from paramProvider with the caller's, cleans names and
 * values, and logs to each enabled backend; before init it drops the event. init, queueEvent and
 * enqueueEvent synchronize on the instance, while sendEvent and applyConsent read the volatile
 * flags without locking.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AnalyticsManager {
    public volatile boolean adConsentGranted;
    public volatile boolean analyticsEnabled;
    public volatile boolean appCenterStarted;
    public volatile boolean crashlyticsEnabled;
    /**
     * When true, init keeps the flags already set instead of choosing defaults, and enqueueEvent
     * admits events by analyticsEnabled rather than by isLauncherReady.
     */
    public boolean deferredInit;
    public volatile FirebaseAnalytics firebaseAnalytics;
    public volatile boolean initialized;
    /**
     * Holds PendingEvent objects buffered before init, oldest first; it is touched only inside
     * methods synchronized on this instance.
     */
    public final ArrayDeque pendingEvents = new ArrayDeque();
    /**
     * Optional source of parameters added to every event ahead of the caller's; any exception it
     * throws is ignored.
     */
    public volatile CommonParamsProvider paramProvider;

    /**
     * Copies each non-null param with a non-empty key into the map. The key is cleaned to at most
     * 40 characters with "param" as fallback, and the value is trimmed and cut to 100 characters,
     * with null becoming an empty string. Keys that clean to the same text overwrite the earlier
     * value but keep its first position, because LinkedHashMap keeps insertion order on a re-put.
     * Example: key " user id" with value "  x " is stored as "user_id" mapped to "x".
     */
    public static void addParams(LinkedHashMap linkedHashMap, List list) {
        if (list != null && !list.isEmpty()) {
            for (AnalyticsParam analyticsParam : (List<AnalyticsParam>) list) {
                if (analyticsParam != null) {
                    String str = analyticsParam.key;
                    if (!TextUtils.isEmpty(str)) {
                        String key = sanitizeName(40, str, "param");
                        String value = analyticsParam.value;
                        String trimmed;
                        if (value == null) {
                            trimmed = "";
                        } else {
                            trimmed = value.trim();
                            if (trimmed.length() > 100) {
                                trimmed = trimmed.substring(0, 100);
                            }
                        }
                        linkedHashMap.put(key, trimmed);
                    }
                }
            }
        }
    }

    /**
     * Pushes the current flags to each backend and may be called repeatedly. Firebase collection
     * and analytics storage follow analyticsEnabled, and the three ad consent types follow
     * adConsentGranted. Crashlytics collection is on only when crashlyticsEnabled holds and
     * isLauncherReady returns true.
     */
    public final void applyConsent() {
        DnaLauncherApp dnaLauncherApp = DnaLauncherApp.instance;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(this.analyticsEnabled);
            // A RuntimeException from setConsent is swallowed, so the Crashlytics and App Center
            // steps below still run.
            try {
                EnumMap enumMap = new EnumMap(FirebaseAnalytics.ConsentType.class);
                FirebaseAnalytics.ConsentStatus consentStatus = this.analyticsEnabled ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
                FirebaseAnalytics.ConsentStatus consentStatus2 = this.adConsentGranted ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
                enumMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentStatus);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus2);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus2);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus2);
                firebaseAnalytics.setConsent(enumMap);
            } catch (RuntimeException unused) {
            }
        }
        int i = 0;
        boolean z = this.crashlyticsEnabled;
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        if (z && DnaLauncherApp.instance != null && isLauncherReady()) {
            i = 1;
        }
        instance.setCrashlyticsCollectionEnabled(i != 0);
        if (dnaLauncherApp != null) {
            dnaLauncherApp.installUncaughtHandler();
        }
        // App Center is touched only after init has set initialized; before that, only Firebase
        // and Crashlytics are updated.
        if (this.initialized) {
            if (this.crashlyticsEnabled) {
                // Skipped once appCenterStarted is set, so later calls do not start App Center
                // again.
                if (!this.appCenterStarted && isLauncherReady()) {
                    DnaLauncherApp dnaLauncherApp2 = DnaLauncherApp.instance;
                    // The country of the first configured locale is passed on only when it is null
                    // or exactly two characters long: "US" is stored in AppUtils2.carrierCountry,
                    // while a three-character code is logged and not stored.
                    String country = dnaLauncherApp2.getResources().getConfiguration().getLocales().get(0).getCountry();
                    if (country == null || country.length() == 2) {
                        AppUtils2.carrierCountry = country;
                    } else {
                        ImageUtils.logError("AppCenter", "App Center accepts only the two-letter ISO country code.");
                    }
                    // Caps App Center's local storage at 2 MiB before it is started.
                    AppCenterConfig appCenterConfig = AppCenterConfig.getInstance();
                    AppCenterFuture storageFuture;
                    // Under the config lock, the size is recorded only if App Center is not yet
                    // configured and no size was requested before; otherwise the future completes
                    // with FALSE at once.
                    synchronized (appCenterConfig) {
                        storageFuture = new AppCenterFuture();
                        if (appCenterConfig.configured) {
                            ImageUtils.logError("AppCenter", "setMaxStorageSize may not be called after App Center has been configured.");
                            storageFuture.complete(Boolean.FALSE);
                        } else if (appCenterConfig.maxStorageSizeFuture != null) {
                            ImageUtils.logError("AppCenter", "setMaxStorageSize may only be called once per app launch.");
                            storageFuture.complete(Boolean.FALSE);
                        } else {
                            appCenterConfig.maxStorageSize = 2097152L;
                            appCenterConfig.maxStorageSizeFuture = storageFuture;
                        }
                    }
                    ReadyCallback readyCallback = new ReadyCallback();
                    synchronized (storageFuture) {
                        // An await with zero timeout only tests whether the future has completed.
                        // If it has, the callback is posted through MainThreadRunner; if not, the
                        // callback is appended to pendingCallbacks. The loop repeats only when the
                        // await is interrupted.
                        while (true) {
                            boolean done;
                            try {
                                done = ((CountDownLatch) storageFuture.latch).await(0L, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException interrupted) {
                                continue;
                            }
                            if (done) {
                                MainThreadRunner.run(new FutureCallbackTask(storageFuture, readyCallback));
                            } else {
                                if (storageFuture.pendingCallbacks == null) {
                                    storageFuture.pendingCallbacks = new LinkedList<>();
                                }
                                ((LinkedList) storageFuture.pendingCallbacks).add(readyCallback);
                            }
                            break;
                        }
                    }
                    // App Center is started with its Analytics and Crashes services only after the
                    // storage limit is requested, because the limit is refused once App Center is
                    // configured.
                    Class[] services = {Analytics.class, Crashes.class};
                    AppCenterConfig appCenter = AppCenterConfig.getInstance();
                    synchronized (appCenter) {
                        appCenter.start(dnaLauncherApp2, services);
                    }
                    this.appCenterStarted = true;
                }
                if (dnaLauncherApp != null) {
                    dnaLauncherApp.installUncaughtHandler();
                }
            }
            // On every call after App Center has started, both services are passed the current
            // crashlyticsEnabled value, so a later change to the flag is passed on as well.
            if (this.appCenterStarted) {
                Analytics.getInstance().o(this.crashlyticsEnabled);
                Crashes.getInstance().o(this.crashlyticsEnabled);
                if (dnaLauncherApp != null) {
                    dnaLauncherApp.installUncaughtHandler();
                }
            }
        }
    }

    /**
     * Runs its body once; later calls only set the analytics_initialized flag again and record a
     * trace event.
     */
    public final synchronized void init() {
        if (this.initialized) {
            PathFactory.setFlag("analytics_initialized", true);
            StartupTracer.recordEvent("analytics_init_already_initialized");
            return;
        }
        // The phase opened here is closed in the finally block on every path, including the early
        // return and any exception.
        StartupTracer.beginPhase("analytics_init");
        try {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(DnaLauncherApp.instance);
            // When isLauncherReady is false, every flag is forced off and the manager is still
            // marked initialized. Queued events are then discarded unsent.
            if (!isLauncherReady()) {
                this.analyticsEnabled = false;
                this.crashlyticsEnabled = false;
                this.adConsentGranted = false;
                this.initialized = true;
                PathFactory.setFlag("analytics_initialized", true);
                applyConsent();
                this.pendingEvents.clear();
                return;
            }
            // With deferredInit, the flags set before init are kept; otherwise analytics and crash
            // reporting default on and ad consent defaults off.
            if (!this.deferredInit) {
                this.analyticsEnabled = true;
                this.crashlyticsEnabled = true;
                this.adConsentGranted = false;
            }
            // initialized must be set before applyConsent and before the drain, because the App
            // Center step of applyConsent and sendEvent both do nothing until it is true.
            this.initialized = true;
            PathFactory.setFlag("analytics_initialized", true);
            applyConsent();
            if (this.initialized && this.analyticsEnabled) {
                // Queued events are sent in the order they were queued; each goes through
                // sendEvent, so its name and params are cleaned only at this point.
                while (!this.pendingEvents.isEmpty()) {
                    PendingEvent pendingEvent = (PendingEvent) this.pendingEvents.removeFirst();
                    sendEvent(pendingEvent.name, pendingEvent.params);
                }
            } else {
                this.pendingEvents.clear();
            }
            // Logged directly rather than queued, so it reports the flags just applied;
            // crashlyticsEnabled appears under the key "extended_enabled".
            logEvent("dna_app_version_active", new AnalyticsParam("source", "app_init"), new AnalyticsParam("extended_enabled", String.valueOf(this.crashlyticsEnabled)), new AnalyticsParam("ad_consent", String.valueOf(this.adConsentGranted)));
        } finally {
            StartupTracer.endPhase("analytics_init");
        }
    }

    /**
     * True only when the app instance exists and reports itself debuggable; init and enqueueEvent
     * treat false as analytics being unavailable.
     */
    public static boolean isLauncherReady() {
        DnaLauncherApp dnaLauncherApp = DnaLauncherApp.instance;
        return dnaLauncherApp != null && dnaLauncherApp.isDebuggable();
    }

    /**
     * Sends at once without queuing, so if called before init it returns false and the event is
     * lost.
     */
    public final boolean logEvent(String str, AnalyticsParam... analyticsParamArr) {
        return sendEvent(str, new ArrayList(Arrays.asList(analyticsParamArr)));
    }

    /**
     * Unlike logEvent, buffers the event when init has not yet run.
     */
    public final synchronized boolean queueEvent(String str, AnalyticsParam... analyticsParamArr) {
        return enqueueEvent(str, new ArrayList(Arrays.asList(analyticsParamArr)));
    }

    /**
     * Keeps ASCII letters, digits and '_' and turns every other character into '_'. It copies at
     * most i characters of the trimmed name or, if the name is empty, of the fallback. A "dna_"
     * prefix is added when the result is empty or does not start with a letter, and when it starts
     * with firebase_, google_ or ga_ in any case. The prefix can push the length past i, so the
     * end is cut back to i. Example with i of 40: " 1st-Value " gives "dna_1st_Value", and
     * "Google_ads" gives "dna_Google_ads".
     */
    public static String sanitizeName(int i, String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            str2 = str.trim();
        }
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < str2.length() && sb.length() < i; i2++) {
            char charAt = str2.charAt(i2);
            if ((charAt < 'a' || charAt > 'z') && ((charAt < 'A' || charAt > 'Z') && ((charAt < '0' || charAt > '9') && charAt != '_'))) {
                charAt = '_';
            }
            sb.append(charAt);
        }
        if (sb.length() == 0 || !Character.isLetter(sb.charAt(0))) {
            sb.insert(0, "dna_");
        }
        String sb2 = sb.toString();
        String lowerCase = sb2.toLowerCase(Locale.US);
        if (lowerCase.startsWith("firebase_") || lowerCase.startsWith("google_") || lowerCase.startsWith("ga_")) {
            sb2 = "dna_" + sb2;
        }
        return sb2.length() > i ? sb2.substring(0, i) : sb2;
    }

    /**
     * Returns true only when Firebase accepted the event. Before init, with analytics off or with
     * an empty name, it does nothing and returns false. Common params go in first, so a caller
     * param whose key cleans to the same text replaces the common value.
     */
    public final boolean sendEvent(String str, List list) {
        if (this.initialized && this.analyticsEnabled && !TextUtils.isEmpty(str)) {
            // App Center gets a name of up to 80 characters and Firebase one of up to 40, both
            // cleaned from the same raw name.
            String sanitizeName = sanitizeName(80, str, "dna_event");
            String sanitizeName2 = sanitizeName(40, str, "dna_event");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            CommonParamsProvider provider = this.paramProvider;
            if (provider != null) {
                try {
                    addParams(linkedHashMap, provider.getCommonParams());
                } catch (Exception unused) {
                }
            }
            addParams(linkedHashMap, list);
            // App Center receives the event only when crash reporting is on and App Center has
            // been started; an event with no params is sent with a null property list.
            if (this.crashlyticsEnabled && this.appCenterStarted) {
                if (linkedHashMap.isEmpty()) {
                    Analytics.getInstance().s(sanitizeName, null);
                } else {
                    Analytics instance = Analytics.getInstance();
                    ArrayList properties = new ArrayList(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        JsonStringValue property = new JsonStringValue();
                        property.name = (String) entry.getKey();
                        property.value = (String) entry.getValue();
                        properties.add(property);
                    }
                    instance.s(sanitizeName, properties);
                }
            }
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            try {
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(DnaLauncherApp.instance);
                    this.firebaseAnalytics = firebaseAnalytics;
                }
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    // Keys from addParams come through sanitizeName unchanged the second time.
                    // They already hold only valid characters, start with a letter, carry no
                    // reserved prefix and fit in 40 characters.
                    bundle.putString(sanitizeName(40, (String) entry.getKey(), "param"), (String) entry.getValue());
                }
                firebaseAnalytics.logEvent(sanitizeName2, bundle);
                return true;
            } catch (Exception unused2) {
                // Any exception on the Firebase path gives false, even when App Center has already
                // received the event.
                return false;
            }
        }
        return false;
    }

    /**
     * After init the event goes straight to sendEvent; before init it is buffered if the gate
     * allows. An empty name is refused in either case.
     */
    public final synchronized boolean enqueueEvent(String str, ArrayList arrayList) {
        if (!TextUtils.isEmpty(str)) {
            if (this.initialized) {
                return sendEvent(str, arrayList);
            }
            // Before init the gate is analyticsEnabled under deferredInit, and isLauncherReady
            // otherwise; a closed gate refuses the event with false.
            if (this.deferredInit ? !this.analyticsEnabled : !isLauncherReady()) {
                return false;
            }
            // Keeps at most 16 events until init; the oldest is dropped first.
            if (this.pendingEvents.size() >= 16) {
                this.pendingEvents.removeFirst();
            }
            List params;
            // Params are copied into new AnalyticsParam objects, skipping nulls, so the queued
            // event holds its own list and param objects; an empty list is replaced by the
            // immutable empty list.
            if (arrayList.isEmpty()) {
                params = Collections.EMPTY_LIST;
            } else {
                ArrayList copy = new ArrayList(arrayList.size());
                for (AnalyticsParam param : (ArrayList<AnalyticsParam>) arrayList) {
                    if (param == null) {
                        continue;
                    }
                    copy.add(new AnalyticsParam(param.key, param.value));
                }
                params = copy;
            }
            this.pendingEvents.addLast(new PendingEvent(str, params));
            return true;
        }
        return false;
    }
}
