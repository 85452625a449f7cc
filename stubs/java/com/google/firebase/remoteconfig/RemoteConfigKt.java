package com.google.firebase.remoteconfig;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set (or the type's zero value), and fetching finds nothing new.
public final class RemoteConfigKt {
    private RemoteConfigKt() {
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
