package unnamed;

public final class LazyHolder implements ValueProvider {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public final StateHolder holder;

    public LazyHolder() {
        ValueFactory factory = new ValueFactory();
        this.holder = new StateHolder(factory);
    }

    @Override
    public final Object get() {
        return (ValueFactory) this.holder.value;
    }
}
