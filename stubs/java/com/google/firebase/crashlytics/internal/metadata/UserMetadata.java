package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The user's id, custom keys and
// rollouts of one session.
public class UserMetadata {
    public final String sessionIdentifier;
    public final CrashlyticsWorkers crashlyticsWorkers;
    public final MetaDataStore metaDataStore;

    /** Keeps the written keys of each session. */
    public static final class MetaDataStore {
        private final Map<String, Map<String, String>> sessions = new LinkedHashMap<>();

        /** Writes a session's keys. */
        public synchronized void h(String sessionId, Map<String, String> keyData, boolean isInternal) {
            sessions.put(sessionId + (isInternal ? "/internal" : ""), new LinkedHashMap<>(keyData));
        }

        public synchronized Map<String, String> read(String sessionId) {
            Map<String, String> data = sessions.get(sessionId);
            return data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data);
        }
    }
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<Object> rollouts = new ArrayList<>();
    private volatile boolean persisted;

    public UserMetadata(String sessionIdentifier, CrashlyticsWorkers workers) {
        this.sessionIdentifier = sessionIdentifier;
        this.crashlyticsWorkers = workers;
        this.metaDataStore = new MetaDataStore();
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
