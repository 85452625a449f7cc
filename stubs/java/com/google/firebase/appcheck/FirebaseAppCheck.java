package com.google.firebase.appcheck;

// Stand-in for com.google.firebase.appcheck.FirebaseAppCheck (TODO)
public class FirebaseAppCheck {
}
