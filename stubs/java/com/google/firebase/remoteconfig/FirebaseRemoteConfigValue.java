package com.google.firebase.remoteconfig;

// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (TODO)
public class FirebaseRemoteConfigValue {
}
