package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.MapsKt (TODO)
public class MapsKt {
}
