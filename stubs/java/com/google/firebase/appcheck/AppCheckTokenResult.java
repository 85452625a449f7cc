package com.google.firebase.appcheck;

// Stand-in for com.google.firebase.appcheck.AppCheckTokenResult (TODO)
public class AppCheckTokenResult {
}
