package unnamed;

/**
 * Asks for a token once the response it needs has arrived; the result completes with the token.
 */
public interface TokenContinuation extends com.google.android.gms.tasks.SuccessContinuation {
    com.google.android.gms.tasks.Task requestToken(Object response);

    /** The library's name for requestToken. */
    @Override
    default com.google.android.gms.tasks.Task then(Object response) throws Exception {
        return requestToken(response);
    }
}
