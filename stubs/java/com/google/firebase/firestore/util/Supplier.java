package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.Supplier (TODO)
public interface Supplier {
}
