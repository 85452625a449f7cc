package com.google.firebase.appcheck.interop;

import unnamed.PendingTask;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public interface InteropAppCheckTokenProvider {
    PendingTask getToken(boolean forceRefresh);

    PendingTask getLimitedUseToken();

    void addAppCheckTokenListener(AppCheckTokenListener listener);

    void removeAppCheckTokenListener(AppCheckTokenListener listener);
}
