package com.google.firebase.remoteconfig.interop.rollouts;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new.
public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(Object rolloutsState);
}
