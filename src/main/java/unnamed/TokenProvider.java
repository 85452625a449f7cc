package unnamed;

/**
 * Gets an app check token for a request; the task completes with the token.
 */
public interface TokenProvider {
    com.google.android.gms.tasks.Task getAppCheckToken(Object request);
}
