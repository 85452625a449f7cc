package com.google.firestore.v1;

// Stand-in for com.google.firestore.v1.Value (TODO)
public class Value {
}
