package com.google.firebase.appcheck.interop;

// Stand-in for com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider (TODO)
public class InteropAppCheckTokenProvider {
}
