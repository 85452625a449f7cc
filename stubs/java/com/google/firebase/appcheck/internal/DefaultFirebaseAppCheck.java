package com.google.firebase.appcheck.internal;

// Stand-in for com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck (TODO)
public class DefaultFirebaseAppCheck {
}
