package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.SQLiteMutationQueue (TODO)
public class SQLiteMutationQueue {
}
