package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.GenericsKt (TODO)
public class GenericsKt {
}
