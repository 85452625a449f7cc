package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.TargetOrPipeline (TODO)
public class TargetOrPipeline {
}
