package com.google.firebase.appcheck.internal;

import android.content.Context;
import android.content.SharedPreferences;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available. It keeps stored tokens in
// SharedPreferences.
public class StorageHelper {
    private final SharedPreferences prefs;

    public StorageHelper(Context context, String persistenceKey) {
        this.prefs = context.getSharedPreferences("com.google.firebase.appcheck.store." + persistenceKey, Context.MODE_PRIVATE);
    }

    /** Makes the storage for a Firebase app. */
    public static StorageHelper a(Context context, String persistenceKey) {
        return new StorageHelper(context, persistenceKey);
    }

    public void saveToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public String retrieveToken() {
        return prefs.getString("token", null);
    }

    public void clearSharedPrefs() {
        prefs.edit().clear().apply();
    }
}
