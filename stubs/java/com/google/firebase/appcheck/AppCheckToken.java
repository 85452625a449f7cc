package com.google.firebase.appcheck;

// Stand-in for com.google.firebase.appcheck.AppCheckToken (TODO)
public class AppCheckToken {
}
