package unnamed;

/**
 * Takes the result of a sign-in or entitlement request when it is ready; deliver is the untyped
 * form the resolvers use.
 */
public interface ResultSink {
    void onAuthResult(AuthResult result);

    default void deliver(Object result) {
        onAuthResult((AuthResult) result);
    }
}
