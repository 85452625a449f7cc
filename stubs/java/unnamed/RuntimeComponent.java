package unnamed;

import android.content.Context;

/**
 * Stand-in for a Google SDK's Dagger runtime component (built by MultiTypeFactory.get's default
 * kind): it holds the context and the parts its builder filled in.
 */
public final class RuntimeComponent {
    /** Read before a component is built, so the class is loaded first. */
    public static final Object initMarker = new Object();
    public static final SingletonSupplier defaultProvider = SingletonSupplier.INSTANCE;

    public final Context context;
    public final SingletonSupplier second;
    public final SingletonSupplier third;
    public final BuilderTask fourth;
    public final SingletonSupplier fifth;
    public final HolderCallback sixth;

    public RuntimeComponent(Context context, SingletonSupplier second, SingletonSupplier third,
            BuilderTask fourth, SingletonSupplier fifth, HolderCallback sixth) {
        this.context = context;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
