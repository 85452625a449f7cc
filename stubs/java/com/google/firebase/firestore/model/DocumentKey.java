package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.DocumentKey (TODO)
public class DocumentKey {
}
