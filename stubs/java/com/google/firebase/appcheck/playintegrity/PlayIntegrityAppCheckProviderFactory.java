package com.google.firebase.appcheck.playintegrity;

// Stand-in for com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory (TODO)
public class PlayIntegrityAppCheckProviderFactory {
}
