package com.google.firebase.appcheck.internal;

// Stand-in for com.google.firebase.appcheck.internal.AppCheckTokenResponse (TODO)
public class AppCheckTokenResponse {
}
