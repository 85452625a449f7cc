package com.google.firebase.firestore.remote;

// Stand-in for com.google.firebase.firestore.remote.GrpcCallProvider (TODO)
public class GrpcCallProvider {
}
