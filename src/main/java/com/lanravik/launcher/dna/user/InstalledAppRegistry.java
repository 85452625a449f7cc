package com.lanravik.launcher.dna.user;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The keys of the apps the dna home has seen installed while it runs. */
public final class InstalledAppRegistry {
    private static final InstalledAppRegistry INSTANCE = new InstalledAppRegistry();

    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    private InstalledAppRegistry() {
    }

    public static InstalledAppRegistry getInstance() {
        return INSTANCE;
    }

    public void add(String key) {
        keys.add(key);
    }

    public void remove(String key) {
        keys.remove(key);
    }
}
