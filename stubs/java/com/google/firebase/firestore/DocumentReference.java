package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.DocumentReference (TODO)
public class DocumentReference {
}
