package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.GenericArg (TODO)
public class GenericArg {
}
