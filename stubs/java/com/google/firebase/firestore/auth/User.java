package com.google.firebase.firestore.auth;

// Stand-in for com.google.firebase.firestore.auth.User (TODO)
public class User {
}
