package unnamed;

/**
 * Marker values stored in backend metadata maps.
 */
public final class MetadataKeys {
    /**
     * Entries holding this value are dropped when a new value is created.
     */
    public static final Object EXCLUDED_KEY = new Object();

    private MetadataKeys() {
    }
}
