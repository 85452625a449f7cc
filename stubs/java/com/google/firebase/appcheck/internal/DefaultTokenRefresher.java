package com.google.firebase.appcheck.internal;

// Stand-in for com.google.firebase.appcheck.internal.DefaultTokenRefresher (TODO)
public class DefaultTokenRefresher {
}
