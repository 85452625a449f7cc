package com.google.firebase.firestore.pipeline;

// Stand-in for com.google.firebase.firestore.pipeline.DocumentsSource (TODO)
public class DocumentsSource {
}
