package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.Consumer (TODO)
public interface Consumer {
}
