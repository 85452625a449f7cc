package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.QueryListener (TODO)
public class QueryListener {
}
