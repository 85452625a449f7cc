/*
 * Holds a single ProvidedInstance, created eagerly and wrapped in a LazyHolder2 at construction;
 * get() returns that wrapped value. INSTANCE is the shared holder.
 */
package unnamed;

public final class ProviderHolder2 implements ValueProvider2 {
    public static final ProviderHolder2 INSTANCE = new ProviderHolder2();
    /** The Play services task dispatcher the application installs at start. */
    public static volatile TaskDispatcher instance;
    public final LazyHolder2 provider;

    public ProviderHolder2() {
        ProvidedInstance created = new ProvidedInstance();
        this.provider = new LazyHolder2(created);
    }

    @Override
    public final ProvidedInstance get() {
        return (ProvidedInstance) this.provider.value;
    }
}
