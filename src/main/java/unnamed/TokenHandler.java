package unnamed;

/**
 * Told about changes of the persisted installation: a new state of the entry, or an error.
 * Each returns true once it has handled the event and can be removed.
 */
public interface TokenHandler {
    boolean onError(Exception exception);

    boolean onTokenReceived(InstallationResponse installationResponse);
}
