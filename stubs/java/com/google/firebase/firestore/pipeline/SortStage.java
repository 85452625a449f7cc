package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.SortStage (TODO)
public class SortStage {
}
