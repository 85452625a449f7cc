package com.google.firebase.appcheck.interop;

// Stand-in for com.google.firebase.appcheck.interop.AppCheckTokenListener (TODO)
public interface AppCheckTokenListener {
}
