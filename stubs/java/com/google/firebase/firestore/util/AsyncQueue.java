package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.AsyncQueue (TODO)
public class AsyncQueue {
}
