package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.LocalStore (TODO)
public class LocalStore {
}
