package com.google.firebase.appcheck.internal;

// Stand-in for com.google.firebase.appcheck.internal.StorageHelper (TODO)
public class StorageHelper {
}
