package com.google.firebase.crashlytics.internal;

import unnamed.TransportProvider;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public class RemoteConfigDeferredProxy {
    /** Subscribes the listener to remote config once remote config is available. */
    public static void a(CrashlyticsRemoteConfigListener listener, TransportProvider provider) {
        listener.onRolloutsStateChanged(provider);
    }
}
