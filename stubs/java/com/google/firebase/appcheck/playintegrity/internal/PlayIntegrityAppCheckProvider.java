package com.google.firebase.appcheck.playintegrity.internal;

// Stand-in for com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider (TODO)
public class PlayIntegrityAppCheckProvider {
}
