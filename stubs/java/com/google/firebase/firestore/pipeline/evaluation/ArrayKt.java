package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.ArrayKt (TODO)
public class ArrayKt {
}
