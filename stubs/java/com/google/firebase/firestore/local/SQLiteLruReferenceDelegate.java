package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteLruReferenceDelegate (TODO)
public class SQLiteLruReferenceDelegate {
}
