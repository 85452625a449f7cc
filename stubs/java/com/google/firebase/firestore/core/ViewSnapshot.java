package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.ViewSnapshot (TODO)
public class ViewSnapshot {
}
