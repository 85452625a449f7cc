package unnamed;

/**
 * Stand-in for the server-side flag of the analytics SDK client: FLAG is read through FlagFactory, so it gives its
 * default unless a test overrides it. Nothing is fetched.
 */
public final class SdkFlagsImpl {
    public static final FlagFactory.Flag FLAG = FlagFactory.factoryImpl.getBoolean(0, "measurement.sdk.enabled", true);
}
