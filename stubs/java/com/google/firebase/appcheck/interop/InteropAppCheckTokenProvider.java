package com.google.firebase.appcheck.interop;


// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public interface InteropAppCheckTokenProvider {
    com.google.android.gms.tasks.Task getToken(boolean forceRefresh);

    com.google.android.gms.tasks.Task getLimitedUseToken();

    void addAppCheckTokenListener(AppCheckTokenListener listener);

    void removeAppCheckTokenListener(AppCheckTokenListener listener);
}
