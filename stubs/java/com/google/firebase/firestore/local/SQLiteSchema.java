package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteSchema (TODO)
public class SQLiteSchema {
}
