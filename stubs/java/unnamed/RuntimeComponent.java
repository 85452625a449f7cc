package unnamed;

import android.content.Context;

/**
 * Stand-in for a Google SDK's Dagger runtime component (built by MultiTypeFactory.get's default
 * kind); nothing reads the context and parts its builder filled in, so it keeps none.
 */
public final class RuntimeComponent {
    /** Read before a component is built, so the class is loaded first. */
    public static final Object initMarker = new Object();
    public static final SingletonSupplier defaultProvider = SingletonSupplier.INSTANCE;

    public RuntimeComponent(Context context, SingletonSupplier second, SingletonSupplier third,
            BuilderTask fourth, SingletonSupplier fifth, HolderCallback sixth) {
    }
}
