package unnamed;

public final class SingletonProvider implements SingletonSupplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final StateHolder provider;

    public SingletonProvider() {
        ProvidedValue lazy = new ProvidedValue();
        this.provider = new StateHolder(lazy);
    }

    /**
     * Casts the holder's value to ProvidedValue; any other type stored there throws
     * ClassCastException.
     */
    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.value;
    }
}
