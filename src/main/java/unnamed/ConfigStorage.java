package unnamed;

/**
 * What the remote config code keeps between fetches: the name of the ads variant last written to
 * storage (null until one is), so that an unchanged variant is not written again.
 */
public final class ConfigStorage {
    public volatile String variantName;
}
