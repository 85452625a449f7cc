package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.AsyncEventListener (TODO)
public class AsyncEventListener {
}
