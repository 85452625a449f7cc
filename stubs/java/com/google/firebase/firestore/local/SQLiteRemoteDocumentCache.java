package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteRemoteDocumentCache (TODO)
public class SQLiteRemoteDocumentCache {
}
