/*
 * Shared provider whose get returns the value of a LazyHolder2 built around a new
 * ImpressionTracker.
 */
package unnamed;

public final class SingletonProvider2 implements ValueProvider2 {
    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final LazyHolder2 holder;

    public SingletonProvider2() {
        ImpressionTracker tracker = new ImpressionTracker();
        holder = new LazyHolder2(tracker);
    }

    @Override
    public final Object get() {
        // The same holder serves every call.
        return holder.value;
    }
}
