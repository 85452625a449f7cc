package com.google.firebase.annotations.concurrent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
// A qualifier for the UiThread executors.
@Retention(RetentionPolicy.RUNTIME)
public @interface UiThread {
}
