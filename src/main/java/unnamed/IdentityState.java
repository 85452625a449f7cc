package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement host's in-memory identity: the app instance id last read from the service
 * (null while unknown or after analytics storage consent was denied). The same id is kept in the
 * host's prefs.
 */
public final class IdentityState {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();

    public String getAppInstanceId() {
        return this.appInstanceId.get();
    }
}
