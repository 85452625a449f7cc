package com.google.firebase.firestore.bundle;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. What is known of one loaded bundle.
public class BundleMetadata {
    public final String bundleId;
    public final int schemaVersion;
    public final long createTime;

    public BundleMetadata(String bundleId, int schemaVersion, long createTime) {
        this.bundleId = bundleId;
        this.schemaVersion = schemaVersion;
        this.createTime = createTime;
    }
}
