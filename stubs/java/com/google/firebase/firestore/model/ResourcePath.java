package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.ResourcePath (TODO)
public class ResourcePath {
}
