package com.google.firebase.appcheck.playintegrity;

// Stand-in for com.google.firebase.appcheck.playintegrity.FirebaseAppCheckPlayIntegrityRegistrar (TODO)
public class FirebaseAppCheckPlayIntegrityRegistrar {
}
