package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.QueryOrPipeline (TODO)
public class QueryOrPipeline {
}
