package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new.
public class ConfigGetParameterHandler {
    /** Tells a personalization listener that a parameter was read from the container. */
    public static void a(Object listener, String key, ConfigContainer container) {
        JSONObject configs = container == null ? null : container.getConfigs();
        if (listener instanceof Personalization && configs != null && configs.has(key)) {
            ((Personalization) listener).logArmActive(key, container);
        }
    }
}
