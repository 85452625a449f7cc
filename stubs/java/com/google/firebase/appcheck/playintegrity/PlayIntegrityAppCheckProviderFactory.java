package com.google.firebase.appcheck.playintegrity;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public class PlayIntegrityAppCheckProviderFactory implements FirebaseAppCheck.AppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(FirebaseAppCheck appCheck) {
        return new PlayIntegrityAppCheckProvider();
    }
}
