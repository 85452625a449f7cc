package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.DefineStage (TODO)
public class DefineStage {
}
