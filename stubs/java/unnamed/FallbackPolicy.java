package unnamed;

/**
 * Stand-in for the single-process proto data store's (not served) corruption handler, the store's
 * ConfigSource: its strategy gives the value that replaces an unreadable file.
 */
public final class FallbackPolicy implements ConfigSource {
    public final Object strategy;

    public FallbackPolicy(Object strategy) {
        this.strategy = strategy;
    }
}
