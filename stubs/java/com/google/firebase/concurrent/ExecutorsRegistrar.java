package com.google.firebase.concurrent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.LazySupplier;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
// It holds the shared background (a) and scheduler (b) executors.
public class ExecutorsRegistrar implements ComponentRegistrar {
    public static final LazySupplier a = new LazySupplier(() -> Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final LazySupplier b = new LazySupplier(() -> Executors.newSingleThreadScheduledExecutor());

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
