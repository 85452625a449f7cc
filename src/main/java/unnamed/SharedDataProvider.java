/*
 * A single provider whose get returns the ImmutableHolder kept in its LazyHolder2, which is
 * created along with the provider.
 */
package unnamed;

public final class SharedDataProvider implements ValueProvider2 {
    public static final SharedDataProvider INSTANCE = new SharedDataProvider();
    public final LazyHolder2 holder = new LazyHolder2(new ImmutableHolder());

    public SharedDataProvider() {
    }

    @Override
    public final Object get() {
        return (ImmutableHolder) this.holder.value;
    }
}
