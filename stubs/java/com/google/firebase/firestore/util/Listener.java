package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.Listener (TODO)
public interface Listener {
}
