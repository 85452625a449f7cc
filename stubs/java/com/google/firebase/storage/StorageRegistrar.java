package com.google.firebase.storage;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;

// Stand-in for Firebase Storage: there is no storage server here; the component only names the
// lookup it was made from.
public class StorageRegistrar implements ComponentRegistrar {
    /** The storage component. */
    public static final class Storage {
        public final Object lookup;

        Storage(Object lookup) {
            this.lookup = lookup;
        }
    }

    /** Makes the storage component. */
    public static Storage a(StorageRegistrar registrar, Object lookup) {
        return new Storage(lookup);
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
