package unnamed;

/**
 * A single accessor that returns the resolver's ProviderEntry.
 */
public interface ChannelResolver {
    ProviderEntry getResolver();
}
