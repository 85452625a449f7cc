package com.google.firebase.functions;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.a;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;

// Stand-in for Cloud Functions for Firebase: no function can be called from here; the component
// only keeps the executors it was given.
public class FunctionsRegistrar implements ComponentRegistrar {
    /** The functions component. */
    public static final class Functions {
        public final a liteExecutor;
        public final a uiExecutor;

        Functions(a liteExecutor, a uiExecutor) {
            this.liteExecutor = liteExecutor;
            this.uiExecutor = uiExecutor;
        }
    }

    /** Makes the functions component. */
    public static Functions a(a liteExecutor, a uiExecutor, ContainerHolder container) {
        return new Functions(liteExecutor, uiExecutor);
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
