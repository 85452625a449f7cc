package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigAutoFetch (TODO)
public class ConfigAutoFetch {
}
