/*
 * Supplies one DefaultSingleton through a shared instance. The constructor builds it eagerly and
 * wraps it in a LazyHolder2, and get returns that holder's value.
 */
package unnamed;

public final class SingletonFactory
implements ValueProvider2 {
    public static final SingletonFactory instance = new SingletonFactory();
    public final LazyHolder2 delegate;

    public SingletonFactory() {
        DefaultSingleton defaultSingleton = new DefaultSingleton();
        this.delegate = new LazyHolder2(defaultSingleton);
    }

    @Override
    public final Object get() {
        return (DefaultSingleton)this.delegate.value;
    }
}
