package com.google.firebase.remoteconfig;

// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (TODO)
public class FirebaseRemoteConfig {
}
