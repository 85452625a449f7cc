package com.google.firebase.remoteconfig.internal;

// Stand-in for com.google.firebase.remoteconfig.internal.Personalization (TODO)
public class Personalization {
}
