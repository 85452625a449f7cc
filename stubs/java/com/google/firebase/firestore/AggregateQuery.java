package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.AggregateQuery (TODO)
public class AggregateQuery {
}
