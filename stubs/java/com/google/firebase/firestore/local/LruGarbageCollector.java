package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.LruGarbageCollector (TODO)
public class LruGarbageCollector {
}
