package com.google.firebase.firestore.auth;

// Stand-in for com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider (TODO)
public class FirebaseAuthCredentialsProvider {
}
