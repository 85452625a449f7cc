package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.EventListener (TODO)
public interface EventListener {
}
