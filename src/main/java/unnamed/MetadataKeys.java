package unnamed;

/** Metadata keys the log backend reads. */
public final class MetadataKeys {
    /** Entries under this key are dropped from a log site's metadata once its cached value is stored. */
    public static final NamedKey EXCLUDED_KEY = new NamedKey("excluded", Object.class, false, false);
}
