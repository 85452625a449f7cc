package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.Transaction (TODO)
public class Transaction {
}
