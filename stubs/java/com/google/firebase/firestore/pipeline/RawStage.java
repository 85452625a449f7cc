package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.RawStage (TODO)
public class RawStage {
}
