package unnamed;

/**
 * The flag factory that the SDK's test flags are read from.
 */
public final class TestFlagFactory {
    public static final FlagFactory factoryImpl = new FlagFactory(null);

    private TestFlagFactory() {
    }
}
