package com.google.firebase.sessions;

// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar (TODO)
public class FirebaseSessionsRegistrar {
}
