/*
 * Shared provider whose get returns the MeasurementFlags held by a LazyHolder2, which wraps one
 * MeasurementFlags made in the constructor.
 */
package unnamed;

public final class LazyProvider implements ValueProvider2 {
    public static final LazyProvider INSTANCE = new LazyProvider();
    public final LazyHolder2 lazy;

    public LazyProvider() {
        MeasurementFlags initializer = new MeasurementFlags();
        this.lazy = new LazyHolder2(initializer);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) this.lazy.value;
    }
}
