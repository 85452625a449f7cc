package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.AliasedExpression (TODO)
public class AliasedExpression {
}
