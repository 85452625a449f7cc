package unnamed;

/**
 * Stand-in for the server-side collection flag of the analytics SDK: read through FlagFactory, so it gives its
 * default unless a test overrides it. Nothing is fetched.
 */
public final class CollectionFlags {
    public static final FlagFactory.Flag enabled = FlagFactory.factoryImpl.getBoolean(0, "measurement.collection.enabled", true);
}
