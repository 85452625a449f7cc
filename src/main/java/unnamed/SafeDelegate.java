package unnamed;

/**
 * Adds nothing to GeneratedBuilder; the factory is passed straight through.
 */
public final class SafeDelegate extends GeneratedBuilder {
    public SafeDelegate(GeneratedMessage2 factory) {
        super(factory);
    }
}
