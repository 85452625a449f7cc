package com.google.firebase.firestore.local;

// Stand-in for com.google.firebase.firestore.local.j (TODO)
public class j {
}
