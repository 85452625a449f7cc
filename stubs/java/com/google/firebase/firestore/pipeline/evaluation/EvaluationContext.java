package com.google.firebase.firestore.pipeline.evaluation;

// Stand-in for com.google.firebase.firestore.pipeline.evaluation.EvaluationContext (TODO)
public class EvaluationContext {
}
