package unnamed;

/**
 * Stand-in for the server-side flag of the consent signals the analytics SDK sends: FLAG is read through FlagFactory, so it gives its
 * default unless a test overrides it. Nothing is fetched.
 */
public final class ConsentFlagsImpl {
    public static final FlagFactory.Flag FLAG = FlagFactory.factoryImpl.getBoolean(0, "measurement.consent.enabled", true);
}
