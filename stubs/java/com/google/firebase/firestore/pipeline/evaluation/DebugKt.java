package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.DebugKt (TODO)
public class DebugKt {
}
