package unnamed;

/**
 * Supplies a singleton instance of ExperimentFlags2.
 */
public final class SingletonSupplier implements ValueProvider {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    /**
     * The flags object is created once, with this supplier, and returned by every get.
     */
    public final ConstantSupplier provider = new ConstantSupplier(new ExperimentFlags2());

    @Override
    public final Object get() {
        return (ExperimentFlags2) provider.value;
    }
}
