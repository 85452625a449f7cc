package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.AbstractAppCenterService;

import java.util.ArrayList;
import java.util.List;

// Stand-in for App Center Crashes: crash reports are kept on the device and sent nowhere.
public class Crashes extends AbstractAppCenterService {
    private static Crashes instance;

    /** The reports kept so far. */
    public final List<Throwable> k = new ArrayList<>();
    private boolean enabled = true;

    public static synchronized Crashes getInstance() {
        if (instance == null) {
            instance = new Crashes();
        }
        return instance;
    }

    public static void trackError(Throwable throwable) {
        getInstance().record(throwable);
    }

    /** Sets whether reports are kept. */
    public synchronized void o(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void record(Throwable throwable) {
        if (enabled) {
            k.add(throwable);
        }
    }
}
