package com.google.firebase.installations;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for Firebase Installations: the installation is never registered with a server; it
// gets a random id, made once per process.
public class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    /** The local installation. */
    public static final class Installation {
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }

    private static Installation installation;

    /** Makes the installations component. */
    public static synchronized Installation a(ContainerHolder container) {
        if (installation == null) {
            installation = new Installation();
        }
        return installation;
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
