package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import unnamed.MetaDataStore;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The user's id, custom keys and
// rollouts of one session.
public class UserMetadata {
    public final String sessionIdentifier;
    public final CrashlyticsWorkers crashlyticsWorkers;
    public final MetaDataStore metaDataStore;
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<Object> rollouts = new ArrayList<>();
    private volatile boolean persisted;

    public UserMetadata(String sessionIdentifier, CrashlyticsWorkers workers, MetaDataStore store) {
        this.sessionIdentifier = sessionIdentifier;
        this.crashlyticsWorkers = workers;
        this.metaDataStore = store;
    }

    /** Marks the metadata as written out. */
    public static void a(UserMetadata metadata) {
        metadata.persisted = true;
    }

    /** Replaces the rollouts. */
    public static void b(UserMetadata metadata, List<?> rollouts) {
        synchronized (metadata.rollouts) {
            metadata.rollouts.clear();
            metadata.rollouts.addAll(rollouts);
        }
    }

    /** Merges keys for a session. */
    public static void c(UserMetadata metadata, String sessionId, Map<String, String> keys, List<?> rollouts) {
        synchronized (metadata.keys) {
            metadata.keys.putAll(keys);
        }
        if (rollouts != null) {
            b(metadata, rollouts);
        }
    }

    public Map<String, String> getCustomKeys() {
        synchronized (keys) {
            return new LinkedHashMap<>(keys);
        }
    }

    public boolean isPersisted() {
        return persisted;
    }
}
