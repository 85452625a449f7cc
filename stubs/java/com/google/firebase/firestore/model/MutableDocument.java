package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.MutableDocument (TODO)
public class MutableDocument {
}
