package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.FirestoreClient (TODO)
public class FirestoreClient {
}
