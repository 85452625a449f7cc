package unnamed;

/** Stand-in for the Phenotype client's default retry policy (the client library is not served). */
public final class ClientCallbacks implements BackoffPolicy {
    public static final ClientCallbacks INSTANCE = new ClientCallbacks();

    private ClientCallbacks() {
    }
}
