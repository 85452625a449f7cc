package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.Document (TODO)
public class Document {
}
