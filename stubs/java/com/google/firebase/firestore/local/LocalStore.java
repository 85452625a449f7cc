package com.google.firebase.firestore.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;

import unnamed.Timestamp2;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The local store keeps the applied
// batches, the loaded bundles and the view changes it is told of.
public class LocalStore {
    private final List<Object> viewChanges = new ArrayList<>();
    private final Map<String, BundleMetadata> bundles = new HashMap<>();
    private final List<MutationBatchResult> acknowledged = new ArrayList<>();
    private final Map<String, Object> namedQueries = new HashMap<>();

    /** Applies view changes. */
    public static void c(LocalStore store, List<?> changes) {
        synchronized (store) {
            store.viewChanges.addAll(changes);
        }
    }

    /** Writes local changes: the batch of documents written at a time. */
    public static Map<String, Object> d(LocalStore store, HashSet<DocumentKey> keys, List<?> mutations, Timestamp2 time) {
        Map<String, Object> result = new HashMap<>();
        result.put("keys", new ArrayList<>(keys));
        result.put("mutations", new ArrayList<>(mutations));
        result.put("time", time);
        return result;
    }

    /** Whether a bundle is newer than the one stored under its id. */
    public static Boolean f(LocalStore store, BundleMetadata metadata) {
        synchronized (store) {
            BundleMetadata stored = store.bundles.get(metadata.bundleId);
            return stored == null || stored.createTime < metadata.createTime;
        }
    }

    /** Acknowledges a written batch; returns the keys it changed. */
    public static List<DocumentKey> m(LocalStore store, MutationBatchResult result) {
        synchronized (store) {
            store.acknowledged.add(result);
        }
        return result.keys;
    }

    /** The named query stored under a name, or null. */
    public static Object n(LocalStore store, String name) {
        synchronized (store) {
            return store.namedQueries.get(name);
        }
    }

    /** Releases view changes. */
    public static void p(LocalStore store, List<?> changes) {
        synchronized (store) {
            store.viewChanges.removeAll(changes);
        }
    }

    /** Runs the garbage collector; returns how many documents were removed. */
    public static Integer s(LocalStore store, LruGarbageCollector collector) {
        return collector.collect();
    }

    public synchronized void saveBundle(BundleMetadata metadata) {
        bundles.put(metadata.bundleId, metadata);
    }

    public synchronized void saveNamedQuery(String name, Object query) {
        namedQueries.put(name, query);
    }
}
