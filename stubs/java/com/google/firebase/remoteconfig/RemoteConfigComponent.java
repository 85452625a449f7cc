package com.google.firebase.remoteconfig;

// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (TODO)
public class RemoteConfigComponent {
}
