package com.google.firebase.iid;

// Stand-in for com.google.firebase.iid.FirebaseInstanceId (TODO)
public class FirebaseInstanceId {
}
