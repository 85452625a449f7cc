package unnamed;

/** The measurement collection flags as FlagsFactory reads them: instance's supplier holds the flags object. */
public final class CollectionFlagsHolder {
    public static final CollectionFlagsHolder instance = new CollectionFlagsHolder();
    public final ValueHolder3 supplier = new ValueHolder3(new CollectionFlags());
}
