/*
 * A singleton ValueProvider built around a LazyHolder2 that wraps a new LazyHolderFlags factory.
 * get reads the holder's value field directly and casts it to LazyHolderFlags.
 */
package unnamed;

public final class LazyHolder implements ValueProvider {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public final LazyHolder2 holder;

    public LazyHolder() {
        LazyHolderFlags factory = new LazyHolderFlags();
        this.holder = new LazyHolder2(factory);
    }

    @Override
    public final Object get() {
        return (LazyHolderFlags) this.holder.value;
    }
}
