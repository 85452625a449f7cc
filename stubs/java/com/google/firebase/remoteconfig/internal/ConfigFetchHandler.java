package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (TODO)
public class ConfigFetchHandler {
}
