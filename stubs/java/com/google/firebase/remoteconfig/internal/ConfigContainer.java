package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (TODO)
public class ConfigContainer {
}
