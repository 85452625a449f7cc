package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.IndexBackfiller (TODO)
public class IndexBackfiller {
}
