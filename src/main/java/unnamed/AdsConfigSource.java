package unnamed;

/**
 * Holds the ads configuration now in force; the defaults until a loaded one is set.
 */
public enum AdsConfigSource {
    INSTANCE;

    private volatile AdsConfigStore current;

    public AdsConfigStore current() {
        AdsConfigStore store = current;
        return store != null ? store : AdsConfigStore.DEFAULTS;
    }

    public void set(AdsConfigStore store) {
        this.current = store;
    }
}
