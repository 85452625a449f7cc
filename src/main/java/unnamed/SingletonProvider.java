package unnamed;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyHolder2 provider;

    public SingletonProvider() {
        ExperimentFlags lazy = new ExperimentFlags();
        this.provider = new LazyHolder2(lazy);
    }

    /**
     * Casts the holder's value to ExperimentFlags; any other type stored there throws
     * ClassCastException.
     */
    @Override
    public final Object get() {
        return (ExperimentFlags) this.provider.value;
    }
}
