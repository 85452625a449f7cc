package com.google.firebase.remoteconfig.internal;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. It keeps the personalization choices
// it is told of.
public class Personalization {
    private final List<String> loggedChoices = new ArrayList<>();

    public synchronized void logArmActive(String key, ConfigContainer container) {
        loggedChoices.add(key);
    }

    public synchronized List<String> getLoggedChoices() {
        return new ArrayList<>(loggedChoices);
    }
}
