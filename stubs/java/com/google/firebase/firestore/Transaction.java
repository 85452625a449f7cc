package com.google.firebase.firestore;

import java.util.Map;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. Writes made together.
public class Transaction {
    private final com.google.firebase.firestore.core.Transaction transaction;

    public Transaction(com.google.firebase.firestore.core.Transaction transaction) {
        this.transaction = transaction;
    }

    /** After the transaction's function ran: commits its writes and hands the function's result on. */
    public static Object a(Transaction transaction, Object functionTask) {
        transaction.commit();
        return com.google.firebase.internal.LocalTasks.resultOf(functionTask);
    }

    public Map<String, Object> get(DocumentReference reference) {
        return transaction.lookup(reference.getKey());
    }

    public Transaction set(DocumentReference reference, Map<String, Object> data) {
        transaction.set(reference.getKey(), data);
        return this;
    }

    public Transaction delete(DocumentReference reference) {
        transaction.delete(reference.getKey());
        return this;
    }

    public void commit() {
        transaction.commit();
    }
}
