package unnamed;

/** Stand-in for the proto data store's (not served) recovery: the value an unreadable file is replaced with. */
public final class RecoveryStrategy {
    public final Object fallbackValue;

    public RecoveryStrategy(Object fallbackValue) {
        this.fallbackValue = fallbackValue;
    }

    /** The value the provider gives (MultiRoleAdapter kind 15's policy). */
    public RecoveryStrategy(ValueProvider2 provider) {
        this.fallbackValue = provider.get();
    }
}
