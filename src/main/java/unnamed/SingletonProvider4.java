/*
 * A single shared instance, whose get() returns the value held by a LazyHolder2 that was set up
 * with a FeatureFlags3 in the constructor.
 */
package unnamed;

public final class SingletonProvider4 implements ValueProvider2 {
    public static final SingletonProvider4 INSTANCE = new SingletonProvider4();
    public final LazyHolder2 provider;

    public SingletonProvider4() {
        FeatureFlags3 flags = new FeatureFlags3();
        this.provider = new LazyHolder2(flags);
    }

    @Override
    public final Object get() {
        return (FeatureFlags3) this.provider.value;
    }
}
