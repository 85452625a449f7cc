package unnamed;

/**
 * Told how connecting to the store's install-referrer service went: code 0 connected, 1 the bind
 * was refused, 2 the store is missing or too old, 3 the client is connecting or closed, 4 no
 * permission to bind; and told when a connected service went away.
 */
public interface ReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
