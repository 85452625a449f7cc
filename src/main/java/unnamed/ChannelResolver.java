package unnamed;

/**
 * A single accessor that returns the resolver's DbConnection.
 */
public interface ChannelResolver {
    DbConnection getResolver();
}
