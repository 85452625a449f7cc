package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Install state in three roles.
 * <ul>
 * <li>The install identity that InstallIdentity builds: the id hash, whether it is confirmed, its
 * origin ("minted" or "adopted") and whether it was stored durably.</li>
 * <li>A consent request (kind 0): the activity that may show the consent form and the callback
 * told of the outcome; update() runs it on the main thread.</li>
 * <li>Process-wide ad state, guarded by {@link #lock}: the ads application id read once from the
 * manifest, and when the last consent check finished (one within the last minute is reused).</li>
 * </ul>
 */
public final class InstallState {
    public static final Object lock = new Object();
    /** When the last consent check finished; 0 forces a new check. */
    public static long lastShownTime;
    /** Set once the ads application id has been looked up, found or not. */
    public static boolean loaded;
    /** The ads application id from the manifest; null when the app declares none. */
    public static String cachedKey;

    public final Object id;
    public final boolean confirmed;
    public final Object origin;
    public final boolean durable;
    /** An identity with a non-empty id. */
    public final boolean present;

    public int kind;
    public Activity activity;
    public Object callback;
    /** A consent request waiting for the Play services check (ObfuscatedTaskRunner 1 clears it). */
    public boolean pending;
    /** The request already ran its steps. */
    public boolean ready;

    public InstallState(String id, boolean confirmed, String origin, boolean durable) {
        this.id = id == null ? "" : id;
        this.confirmed = confirmed;
        this.origin = origin;
        this.durable = durable;
        this.present = id != null && !id.isEmpty();
    }

    public InstallState(int kind) {
        this(null, false, null, false);
        this.kind = kind;
    }

    /**
     * Reads the ads application id from the manifest meta-data that the ads SDK uses. Done once
     * per process; a missing entry leaves cachedKey null.
     */
    public static void load(Context context) {
        synchronized (lock) {
            if (loaded) {
                return;
            }
        }
        String key = null;
        try {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                key = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        synchronized (lock) {
            if (!loaded) {
                cachedKey = key;
                loaded = true;
            }
        }
    }

    /** Forgets when the last consent check finished, so the next one runs again. */
    public static void clearState() {
        synchronized (lock) {
            lastShownTime = 0L;
        }
    }

    public void update() {
        // No caller tells the steps of the consent request (the consent SDK is not in the
        // build); nothing is done, and the requester's 15 s timeout ends the attempt.
    }

    /** Runs the request's steps now that nothing holds it back (ObfuscatedTaskRunner 1). */
    public void flush() {
        this.ready = true;
        update();
    }

    /**
     * The consent request ended (status: how; canShowAds: what consent now allows; failed: it
     * ended in an error). As InitCheckTask does for a finished check, only the finish time is kept.
     */
    public void reportStatus(int status, boolean canShowAds, boolean failed) {
        synchronized (lock) {
            lastShownTime = System.currentTimeMillis();
        }
    }
}
