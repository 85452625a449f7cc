package com.google.firebase.firestore.auth;

// Stand-in for com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider (TODO)
public class FirebaseAppCheckTokenProvider {
}
