package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteOverlayMigrationManager (TODO)
public class SQLiteOverlayMigrationManager {
}
