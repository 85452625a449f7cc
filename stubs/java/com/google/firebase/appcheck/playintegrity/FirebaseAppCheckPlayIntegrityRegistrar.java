package com.google.firebase.appcheck.playintegrity;

import java.util.Collections;
import java.util.List;

import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.a;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for Firebase App Check: no attestation service can be reached here, so no App Check
// token is ever issued; token requests report that App Check is not available.
public class FirebaseAppCheckPlayIntegrityRegistrar implements ComponentRegistrar {
    /** Makes the Play Integrity provider. */
    public static PlayIntegrityAppCheckProvider a(a liteExecutor, a blockingExecutor, ContainerHolder container) {
        return new PlayIntegrityAppCheckProvider();
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
