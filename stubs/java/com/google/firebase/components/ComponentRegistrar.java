package com.google.firebase.components;

import java.util.List;

import unnamed.ComponentDefinition;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
public interface ComponentRegistrar {
    List<ComponentDefinition> getComponents();
}
