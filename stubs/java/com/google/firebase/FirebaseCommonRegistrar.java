package com.google.firebase;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
public class FirebaseCommonRegistrar implements ComponentRegistrar {
    /** A library-version value made safe: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
