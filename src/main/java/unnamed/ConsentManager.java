package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two roles in one type.
 * <ul>
 * <li>Static: the ad-consent string (IAB TCF, as the consent form stores it in the default
 * preferences), read once on a worker (AsyncTaskRunner kind 0) and cached under lock.</li>
 * <li>Instance: the analytics event sink of a measurement controller (host): events, consent and
 * the cached ids. This is a plain stand-in: events are kept in memory and logged, never sent.</li>
 * </ul>
 */
public final class ConsentManager {
    public static final Object lock = new Object();
    public static boolean ready;
    public static boolean loading;
    public static String cachedValue;

    public static final String KEY_TC_STRING = "IABTCF_TCString";
    public static final String KEY_GDPR_APPLIES = "IABTCF_gdprApplies";

    private static volatile ConsentManager instance;

    public final Context context;
    /** The measurement controller this sink belongs to. */
    public Object host;
    public final AtomicReference gmpAppIdRef = new AtomicReference();
    public final AtomicReference appInstanceIdRef = new AtomicReference();
    public final ArrayList events = new ArrayList();
    public Bundle consent;
    public long consentTime;

    public ConsentManager(Context context) {
        this.context = context;
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Starts reading the consent string unless it is read or being read. */
    public static void load(Context context) {
        synchronized (lock) {
            if (ready || loading) {
                return;
            }
            loading = true;
        }
        ThreadUtils.executeSerial(new AsyncTaskRunner(context.getApplicationContext(), 0));
    }

    /** The stored consent string, or null when the form has not stored one. */
    public static String loadValue(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(KEY_TC_STRING, null);
    }

    /**
     * Ads may be shown where GDPR does not apply, or once the user answered the consent form (a
     * consent string is stored).
     */
    public final boolean canShowAds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int applies;
        try {
            applies = prefs.getInt(KEY_GDPR_APPLIES, -1);
        } catch (ClassCastException e) {
            applies = -1;
        }
        if (applies == 0) {
            return true;
        }
        String value;
        synchronized (lock) {
            value = ready ? cachedValue : null;
        }
        if (value == null) {
            value = loadValue(context);
        }
        return value != null && !value.trim().isEmpty();
    }

    // ---- measurement sink ----

    public final void logEventInternal(String origin, String name, Bundle params) {
        synchronized (events) {
            events.add(new Object[] {origin, name, params == null ? new Bundle() : new Bundle(params), System.currentTimeMillis()});
        }
        Log.d("ConsentManager", "event " + origin + "/" + name);
    }

    public final void setConsent(Bundle bundle, long timeMillis) {
        this.consent = bundle == null ? null : new Bundle(bundle);
        this.consentTime = timeMillis;
    }

    public final String readCachedAppInstanceId() {
        return (String) appInstanceIdRef.get();
    }
}
