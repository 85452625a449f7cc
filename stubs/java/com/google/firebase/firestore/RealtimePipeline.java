package com.google.firebase.firestore;

// Stand-in for com.google.firebase.firestore.RealtimePipeline (TODO)
public class RealtimePipeline {
}
