package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.LogicalKt (TODO)
public class LogicalKt {
}
