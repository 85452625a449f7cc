package com.google.firebase.iid;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

import unnamed.ComponentDefinition;
import unnamed.ContainerHolder;
import unnamed.RpcClient;
import unnamed.SharedStateHolder;
import unnamed.AppInstance;

// Stand-in for Firebase Instance ID: Play services are not on this device, so no token can be
// fetched; tokens that were stored are read back, and syncs are only scheduled.
public final class Registrar implements ComponentRegistrar {
    private static FirebaseInstanceId instance;

    /** The Instance ID component, made from the app and RPC client in the container. */
    public static synchronized FirebaseInstanceId _lambda$getComponents$0$Registrar(SharedStateHolder container) {
        if (instance == null) {
            instance = new FirebaseInstanceId((AppInstance) container.get(AppInstance.class), (RpcClient) container.get(RpcClient.class));
        }
        return instance;
    }

    /** The Instance ID component, made from the app and RPC client in the container. */
    public static synchronized FirebaseInstanceId _lambda$getComponents$0$Registrar(ContainerHolder container) {
        if (instance == null) {
            instance = new FirebaseInstanceId((AppInstance) container.get(AppInstance.class), (RpcClient) container.get(RpcClient.class));
        }
        return instance;
    }

    /** The internal Instance ID view of the component. */
    public static synchronized FirebaseInstanceId _lambda$getComponents$1$Registrar(SharedStateHolder container) {
        return _lambda$getComponents$0$Registrar(container);
    }

    public static synchronized void setInstance(FirebaseInstanceId id) {
        instance = id;
    }

    @Override
    public List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
