package unnamed;

/** Options a service client is built with: the API version it asks for (0 for the default). */
public final class ClientOptions {
    public static final ClientOptions DEFAULT = new ClientOptions(0);
    public final int version;

    public ClientOptions(int version) {
        this.version = version;
    }
}
