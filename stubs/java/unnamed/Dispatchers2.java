package unnamed;

/**
 * Stand-in for the Phenotype client's default API descriptor (the client library is not served),
 * built like NotificationClient's descriptors.
 */
public final class Dispatchers2 {
    public static final MultiDelegate DEFAULT = new MultiDelegate("Phenotype.API", new ClampUtils(1), new ClientBuilder());

    private Dispatchers2() {
    }
}
