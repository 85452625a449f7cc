package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.FieldFilter (TODO)
public class FieldFilter {
}
