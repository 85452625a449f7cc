package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteTargetCache (TODO)
public class SQLiteTargetCache {
}
