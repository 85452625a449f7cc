package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.FirestoreRegistrar (TODO)
public class FirestoreRegistrar {
}
