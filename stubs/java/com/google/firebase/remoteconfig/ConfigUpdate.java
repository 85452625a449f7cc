package com.google.firebase.remoteconfig;

import java.util.Set;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set (or the type's zero value), and fetching finds nothing new.
public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
