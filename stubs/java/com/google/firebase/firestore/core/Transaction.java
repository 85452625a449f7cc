package com.google.firebase.firestore.core;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.firebase.firestore.model.DocumentKey;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. A transaction's writes, applied
// together at commit.
public class Transaction {
    private final FirestoreClient client;
    private final Map<DocumentKey, Map<String, Object>> writes = new LinkedHashMap<>();

    public Transaction(FirestoreClient client) {
        this.client = client;
    }

    /** After the transaction's function ran: commits its writes and hands the function's result on. */
    public static Object a(Transaction transaction, Object functionTask) {
        transaction.commit();
        return com.google.firebase.internal.LocalTasks.resultOf(functionTask);
    }

    public Map<String, Object> lookup(DocumentKey key) {
        return writes.containsKey(key) ? writes.get(key) : client.read(key);
    }

    public void set(DocumentKey key, Map<String, Object> data) {
        writes.put(key, data);
    }

    public void delete(DocumentKey key) {
        writes.put(key, null);
    }

    public void commit() {
        for (Map.Entry<DocumentKey, Map<String, Object>> e : writes.entrySet()) {
            if (e.getValue() == null) {
                client.delete(e.getKey());
            } else {
                client.write(e.getKey(), e.getValue());
            }
        }
        writes.clear();
    }
}
