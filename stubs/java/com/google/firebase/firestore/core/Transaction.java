package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.Transaction (TODO)
public class Transaction {
}
