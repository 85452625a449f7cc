package unnamed;

/**
 * Adds nothing to DelegateBase; the factory is passed straight through.
 */
public final class SafeDelegate extends DelegateBase {
    public SafeDelegate(GeneratedMessage2 factory) {
        super(factory);
    }
}
