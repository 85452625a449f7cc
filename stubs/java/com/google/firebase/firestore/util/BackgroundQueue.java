package com.google.firebase.firestore.util;

// Stand-in for com.google.firebase.firestore.util.BackgroundQueue (TODO)
public class BackgroundQueue {
}
