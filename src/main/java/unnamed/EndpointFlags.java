package unnamed;

/**
 * Stand-in for the server-side endpoint flag of the analytics SDK: read through FlagFactory, so it gives its
 * default (none set) unless a test overrides it. Nothing is fetched.
 */
public final class EndpointFlags {
    public static final FlagFactory.Flag endpoint = FlagFactory.factoryImpl.stringFlag(0, "measurement.endpoint", "");
}
