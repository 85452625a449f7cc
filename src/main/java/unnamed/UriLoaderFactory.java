package unnamed;

/**
 * Builds a loader from the shared loader registry; teardown releases what build made.
 */
public interface UriLoaderFactory {
    ResourceDecoder2 build(MultiRoleHolder3 factory);

    default void teardown() {
    }
}
