package com.google.firebase.crashlytics.internal;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. It keeps the rollout states that
// remote config hands it.
public class CrashlyticsRemoteConfigListener {
    private final List<Object> rolloutsStates = new ArrayList<>();

    public synchronized void onRolloutsStateChanged(Object rolloutsState) {
        rolloutsStates.add(rolloutsState);
    }

    public synchronized List<Object> getRolloutsStates() {
        return new ArrayList<>(rolloutsStates);
    }
}
