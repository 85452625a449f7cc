package com.google.firebase.remoteconfig;

// Stand-in for com.google.firebase.remoteconfig.RemoteConfigKt (TODO)
public class RemoteConfigKt {
}
