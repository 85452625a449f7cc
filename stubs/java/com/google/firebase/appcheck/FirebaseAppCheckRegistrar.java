package com.google.firebase.appcheck;

// Stand-in for com.google.firebase.appcheck.FirebaseAppCheckRegistrar (TODO)
public class FirebaseAppCheckRegistrar {
}
