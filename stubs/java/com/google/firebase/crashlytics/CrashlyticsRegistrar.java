package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.SharedStateHolder;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public class CrashlyticsRegistrar implements ComponentRegistrar {
    /** Makes the Crashlytics component. */
    public static FirebaseCrashlytics a(CrashlyticsRegistrar registrar, SharedStateHolder container) {
        return FirebaseCrashlytics.getInstance();
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
