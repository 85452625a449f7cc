package com.google.firebase.appcheck;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public abstract class AppCheckTokenResult {
    public abstract String getToken();

    public abstract Exception getError();
}
