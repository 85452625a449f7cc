package com.google.firebase.appcheck;

import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;


// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public abstract class FirebaseAppCheck {
    /** Makes the provider that would attest this app. */
    public interface AppCheckProviderFactory {
        Object create(FirebaseAppCheck appCheck);
    }

    private static FirebaseAppCheck instance;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) {
            instance = new DefaultFirebaseAppCheck();
        }
        return instance;
    }

    public abstract void installAppCheckProviderFactory(AppCheckProviderFactory factory);

    public abstract com.google.android.gms.tasks.Task getAppCheckToken(boolean forceRefresh);

    public abstract com.google.android.gms.tasks.Task getLimitedUseAppCheckToken();

    public abstract void setTokenAutoRefreshEnabled(boolean enabled);
}
