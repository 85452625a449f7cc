package com.google.firebase.appcheck;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.a;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;
import unnamed.SharedStateHolder;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public class FirebaseAppCheckRegistrar implements ComponentRegistrar {
    /** Makes the App Check component. */
    public static FirebaseAppCheck a(a uiExecutor, a liteExecutor, a backgroundExecutor, a blockingExecutor,
            ContainerHolder container) {
        return FirebaseAppCheck.getInstance();
    }

    /** Makes the App Check component. */
    public static FirebaseAppCheck a(a uiExecutor, a liteExecutor, a backgroundExecutor, a blockingExecutor,
            SharedStateHolder container) {
        return FirebaseAppCheck.getInstance();
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
