package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

/**
 * Stand-in for the single-process proto data store's (not served) keyed holder: the provider of
 * its SessionStore, and the values registered under each SessionKey.
 */
public final class SessionHolder {
    public final Provider store;
    public final ConcurrentHashMap<SessionKey, Object> values = new ConcurrentHashMap<>();

    public SessionHolder(Provider store) {
        this.store = store;
    }
}
