package unnamed;

/** The measurement endpoint flags as FlagsFactory reads them: instance's supplier holds the flags object. */
public final class EndpointFlagsHolder {
    public static final EndpointFlagsHolder instance = new EndpointFlagsHolder();
    public final ValueHolder3 supplier = new ValueHolder3(new EndpointFlags());
}
