package com.google.firebase.appcheck.playintegrity.internal;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.internal.LocalTasks;


// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available. Play Integrity is not on this device;
// an exchange answer, when one is handed in, becomes a token.
public class PlayIntegrityAppCheckProvider {
    /** Asks Play Integrity for a token: it is not on this device, so the request fails. */
    public static com.google.android.gms.tasks.Task d(PlayIntegrityAppCheckProvider provider, Object request) {
        return LocalTasks.failedResult(new IllegalStateException("Play Integrity is not available on this device"));
    }

    /** Turns an exchange answer into a token. */
    public static com.google.android.gms.tasks.Task b(final AppCheckTokenResponse response) {
        final long expires = System.currentTimeMillis() + response.timeToLiveMillis;
        return LocalTasks.done(new AppCheckToken() {
            @Override
            public String getToken() {
                return response.token;
            }

            @Override
            public long getExpireTimeMillis() {
                return expires;
            }
        });
    }
}
