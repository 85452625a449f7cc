package com.google.firebase.firestore.model.mutation;

import java.util.List;

import com.google.firebase.firestore.model.DocumentKey;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The result of one written batch:
// its id, the keys it wrote and the commit version.
public final class MutationBatchResult {
    public final int batchId;
    public final List<DocumentKey> keys;
    public final long commitVersion;

    public MutationBatchResult(int batchId, List<DocumentKey> keys, long commitVersion) {
        this.batchId = batchId;
        this.keys = keys;
        this.commitVersion = commitVersion;
    }
}
