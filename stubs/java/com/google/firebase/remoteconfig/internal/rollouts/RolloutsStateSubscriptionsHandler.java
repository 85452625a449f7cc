package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.google.firebase.remoteconfig.internal.ConfigContainer;


// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new.
public class RolloutsStateSubscriptionsHandler {
    /** Tells a new subscriber the rollouts of the active container. */
    public static void a(RolloutsStateSubscriptionsHandler handler, com.google.android.gms.tasks.Task activeTask,
            RolloutsStateSubscriber subscriber, ConfigContainer container) {
        if (container != null) {
            subscriber.onRolloutsStateChanged(container.getConfigs());
        }
    }
}
