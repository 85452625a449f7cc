package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.core.TargetOrPipeline;
import com.google.firebase.firestore.model.DocumentKey;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. The cached listen targets.
public class SQLiteTargetCache {
    /** Collects document keys from rows. */
    public static final class DocumentKeysHolder {
        public final List<DocumentKey> keys = new ArrayList<>();
    }

    /** Holds the target found for a query. */
    public static final class TargetDataHolder {
        public int targetId = -1;
        public byte[] targetProto;
    }

    public final List<byte[]> targets = new ArrayList<>();
    public int highestTargetId;

    /** Row of a target lookup: keeps the target when its query matches. */
    public static void a(SQLiteTargetCache cache, TargetOrPipeline target, TargetDataHolder holder, Cursor row) {
        if (holder.targetId < 0) {
            holder.targetId = row.getInt(0);
            holder.targetProto = row.getBlob(1);
        }
    }

    /** Row of a target's documents: keeps the key. */
    public static void b(DocumentKeysHolder holder, Cursor row) {
        holder.keys.add(DocumentKey.fromPathString(row.getString(0)));
    }

    /** Row of the target scan: keeps the target. */
    public static void c(SQLiteTargetCache cache, Cursor row) {
        cache.targets.add(row.getBlob(0));
    }

    /** Row of the expired-target scan: marks the target for removal and counts it. */
    public static void d(SQLiteTargetCache cache, SparseArray<Object> removed, int[] count, Cursor row) {
        int targetId = row.getInt(0);
        if (removed.get(targetId) == null) {
            removed.put(targetId, Boolean.TRUE);
            count[0]++;
        }
    }
}
