package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.ListenerRegistration (TODO)
public interface ListenerRegistration {
}
