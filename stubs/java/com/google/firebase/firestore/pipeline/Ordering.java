package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.Ordering (TODO)
public class Ordering {
}
