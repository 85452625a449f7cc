package unnamed;

/**
 * Told whether a resolution result was accepted; it belongs to the resolver that made it.
 */
public final class ResolutionListener {
    public final RetryingResolver resolver;

    public ResolutionListener(RetryingResolver resolver) {
        this.resolver = resolver;
    }
}
