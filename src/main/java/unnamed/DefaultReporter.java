package unnamed;

/**
 * The model that ThemeInstaller's view-model factory (ResultListener4.create) makes for any
 * requested class: a plain store with no state of its own, cleared with its owner like any other.
 */
public final class DefaultReporter extends CloseableStore {
    public DefaultReporter() {
    }
}
