package unnamed;

/**
 * Stands for "no provider yet" in a deferred provider, which compares against it by identity.
 * Until the real provider is set, get is answered by this one, and there is nothing to give.
 */
public final class SentinelProvider implements TransportProvider, ValueProvider {
    public final int kind;

    public SentinelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
