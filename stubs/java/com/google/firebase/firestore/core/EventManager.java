package com.google.firebase.firestore.core;

// Stand-in for com.google.firebase.firestore.core.EventManager (TODO)
public class EventManager {
}
