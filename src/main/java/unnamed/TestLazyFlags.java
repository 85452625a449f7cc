package unnamed;

import java.util.function.Supplier;

/**
 * Makes sure that the test flag factory exists before a test flag is read.
 */
public final class TestLazyFlags {
    public static final Supplier<FlagFactory> supplier = () -> TestFlagFactory.factoryImpl;

    private TestLazyFlags() {
    }
}
