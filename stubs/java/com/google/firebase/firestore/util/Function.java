package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.Function (TODO)
public interface Function {
}
