package unnamed;

/**
 * Singleton that returns the value held by a LazyHolder2 built around one ComponentImpl.
 */
public final class ProviderHolder5 implements ValueProvider2 {
    public static final ProviderHolder5 INSTANCE = new ProviderHolder5();
    public final LazyHolder2 provider;

    public ProviderHolder5() {
        ComponentImpl component = new ComponentImpl();
        this.provider = new LazyHolder2(component);
    }

    @Override
    public final Object get() {
        return (ComponentImpl) this.provider.value;
    }
}
