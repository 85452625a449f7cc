package unnamed;

import java.util.function.Supplier;

/**
 * Makes sure that the flag factory exists before a flag is read; supplier.get gives the factory.
 */
public final class LazyFlags {
    public static final Supplier<FlagFactory> supplier = () -> FlagFactory.factoryImpl;

    private LazyFlags() {
    }
}
