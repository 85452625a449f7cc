/*
 * Shared supplier built once at class load. get reads the value of its single LazyHolder2 and
 * casts it to ProviderValue.
 */
package unnamed;

public final class LazySingletonSupplier implements ValueProvider2 {
    public static final LazySingletonSupplier instance = new LazySingletonSupplier();

    public final LazyHolder2 provider = new LazyHolder2(new ProviderValue());

    @Override
    public final Object get() {
        LazyHolder2 holder = this.provider;
        return (ProviderValue) holder.value;
    }
}
