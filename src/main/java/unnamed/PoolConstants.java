package unnamed;

public abstract class PoolConstants {

    /**
     * Single shared pool, constructed with the argument 10.
     */
    public static final BoundedPool DEFAULT_POOL = new BoundedPool(10);

    static {
        // Reading the field makes sure RuntimeState is initialized.
        int flags = RuntimeState.flags;
    }
}
