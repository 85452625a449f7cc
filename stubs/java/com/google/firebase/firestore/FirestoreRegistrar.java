package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written.
public class FirestoreRegistrar implements ComponentRegistrar {
    /** Makes the Firestore component. */
    public static FirebaseFirestore a(ContainerHolder container) {
        return FirebaseFirestore.getInstance();
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
