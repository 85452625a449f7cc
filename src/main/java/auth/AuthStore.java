package auth;

/**
 * Keeps the set of keys that are marked as authorized.
 */
public interface AuthStore {
    void authorize(String key);

    boolean isAuthorized(String key);

    void revoke(String key);
}
