package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler (TODO)
public class ConfigGetParameterHandler {
}
