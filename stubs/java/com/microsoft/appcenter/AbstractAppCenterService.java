package com.microsoft.appcenter;

// Stand-in for App Center's service base: work posted to a service runs at once on the caller's
// thread while the service is enabled, otherwise its disabled branch runs.
public abstract class AbstractAppCenterService {

    public abstract boolean isEnabled();

    public synchronized void post(Runnable runnable, Runnable disabledRunnable, Runnable coreDisabledRunnable) {
        if (isEnabled()) {
            runnable.run();
        } else if (disabledRunnable != null) {
            disabledRunnable.run();
        }
    }
}
