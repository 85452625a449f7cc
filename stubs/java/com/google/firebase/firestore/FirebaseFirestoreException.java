package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (TODO)
public class FirebaseFirestoreException {
}
