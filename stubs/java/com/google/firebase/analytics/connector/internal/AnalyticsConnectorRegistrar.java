package com.google.firebase.analytics.connector.internal;

import java.util.Collections;
import java.util.List;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for the Analytics connector's registrar: the connector is the local FirebaseAnalytics.
public class AnalyticsConnectorRegistrar implements ComponentRegistrar {
    /** Makes the analytics connector. */
    public static FirebaseAnalytics zza(ContainerHolder container) {
        return FirebaseAnalytics.getInstance(null);
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
