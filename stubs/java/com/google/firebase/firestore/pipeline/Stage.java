package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.Stage (TODO)
public class Stage {
}
