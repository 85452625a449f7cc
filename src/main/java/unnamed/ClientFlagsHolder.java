package unnamed;

/** The measurement client flags as FlagsFactory reads them: instance's supplier holds the flags object. */
public final class ClientFlagsHolder {
    public static final ClientFlagsHolder instance = new ClientFlagsHolder();
    public final ValueHolder3 supplier = new ValueHolder3(new ClientFlags());
}
