package unnamed;

/**
 * Builds a loader from the shared loader registry; teardown releases what build made.
 */
public interface UriLoaderFactory {
    ResourceDecoder2 build(TaggedHolder factory);

    default void teardown() {
    }
}
