package com.google.firebase.firestore.model;

// Stand-in for com.google.firebase.firestore.model.TargetIndexMatcher (TODO)
public class TargetIndexMatcher {
}
