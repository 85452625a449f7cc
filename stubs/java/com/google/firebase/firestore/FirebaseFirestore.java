package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.FirebaseFirestore (TODO)
public class FirebaseFirestore {
}
