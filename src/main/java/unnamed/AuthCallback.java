package unnamed;

/**
 * Answer of an authentication request (biometric prompt, device credential or the confirm
 * credential screen).
 */
public interface AuthCallback {
    void onSuccess();

    /** Authentication failed; callers that only act on success keep this empty. */
    default void onFailure() {
    }

    /** The user left the prompt; this counts as a failure. */
    default void onCancelled() {
        onFailure();
    }
}
