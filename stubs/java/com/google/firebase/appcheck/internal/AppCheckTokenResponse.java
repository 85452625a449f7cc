package com.google.firebase.appcheck.internal;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available. The token answer of an exchange.
public class AppCheckTokenResponse {
    public final String token;
    public final long timeToLiveMillis;

    public AppCheckTokenResponse(String token, long timeToLiveMillis) {
        this.token = token;
        this.timeToLiveMillis = timeToLiveMillis;
    }
}
