package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.StageKt (TODO)
public class StageKt {
}
