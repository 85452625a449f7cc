package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.FieldIndex (TODO)
public class FieldIndex {
}
