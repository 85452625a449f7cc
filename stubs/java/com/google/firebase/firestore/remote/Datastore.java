package com.google.firebase.firestore.remote;

// Stand-in for com.google.firebase.firestore.remote.Datastore (TODO)
public class Datastore {
}
