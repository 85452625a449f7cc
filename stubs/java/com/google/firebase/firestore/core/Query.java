package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.Query (TODO)
public class Query {
}
