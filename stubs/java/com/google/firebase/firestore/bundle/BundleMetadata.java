package com.google.firebase.firestore.bundle;

// Stand-in for com.google.firebase.firestore.bundle.BundleMetadata (TODO)
public class BundleMetadata {
}
