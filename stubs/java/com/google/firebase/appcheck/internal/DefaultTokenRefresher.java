package com.google.firebase.appcheck.internal;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available. The refresher counts its attempts;
// none can succeed.
public class DefaultTokenRefresher {
    private int failedAttempts;
    private boolean scheduled;

    /** A refresh failed. */
    public static void a(DefaultTokenRefresher refresher, Exception error) {
        synchronized (refresher) {
            refresher.failedAttempts++;
            refresher.scheduled = false;
        }
    }

    /** A scheduled refresh runs. */
    public static void b(DefaultTokenRefresher refresher) {
        synchronized (refresher) {
            refresher.scheduled = false;
        }
        a(refresher, DefaultFirebaseAppCheck.unavailable());
    }

    public synchronized int getFailedAttempts() {
        return failedAttempts;
    }
}
