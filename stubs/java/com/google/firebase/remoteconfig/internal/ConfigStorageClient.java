package com.google.firebase.remoteconfig.internal;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. The stored configs: there are none
// until a container is written.
public class ConfigStorageClient {
    private volatile ConfigContainer container;

    public ConfigContainer read() {
        return container;
    }

    public void write(ConfigContainer container) {
        this.container = container;
    }
}
