package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.Query (TODO)
public class Query {
}
