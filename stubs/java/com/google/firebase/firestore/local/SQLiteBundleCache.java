package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteBundleCache (TODO)
public class SQLiteBundleCache {
}
