package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient (TODO)
public class ConfigRealtimeHttpClient {
}
