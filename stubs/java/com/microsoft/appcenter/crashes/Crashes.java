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

    /**
     * A crash log's sending step (before sending, sent, failed) with its processor: there is no
     * crash listener here to hand it to and nothing is sent, so the steps are kept in order.
     */
    public final List<Object[]> sendingSteps = new ArrayList<>();

    public synchronized void processCallback(Object log, Object processor) {
        sendingSteps.add(new Object[] {log, processor});
    }

    public synchronized void record(Throwable throwable) {
        if (enabled) {
            k.add(throwable);
        }
    }
}
