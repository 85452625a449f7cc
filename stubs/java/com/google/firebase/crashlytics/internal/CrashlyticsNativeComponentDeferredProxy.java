package com.google.firebase.crashlytics.internal;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. There is no native crash reporting, so
// the proxy only keeps what it is handed.
public class CrashlyticsNativeComponentDeferredProxy {
    private volatile Object component;

    /** Keeps the native component once it is available. */
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Object component) {
        proxy.component = component;
    }

    public boolean hasCrashDataForCurrentSession() {
        return false;
    }

    public Object getComponent() {
        return component;
    }
}
