package unnamed;

/**
 * Asks for a token once the response it needs has arrived; the result completes with the token.
 */
public interface TokenContinuation {
    TaskResult requestToken(Object response);
}
