package com.google.firebase.functions;

// Stand-in for com.google.firebase.functions.FunctionsRegistrar (TODO)
public class FunctionsRegistrar {
}
