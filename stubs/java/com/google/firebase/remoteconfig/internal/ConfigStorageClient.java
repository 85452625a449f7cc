package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigStorageClient (TODO)
public class ConfigStorageClient {
}
