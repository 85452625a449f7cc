package unnamed;

/**
 * The registration of a window kind: its configuration and the factory of its module. The
 * int-constructed form is a keyed slot that only carries its kind.
 */
public final class LruCache2 {
    public final int kind;
    public final FlaggedValue config;
    public final WindowModuleFactory factory;

    public LruCache2(int kind) {
        this.kind = kind;
        this.config = null;
        this.factory = null;
    }

    public LruCache2(FlaggedValue config, WindowModuleFactory factory) {
        this.kind = -1;
        this.config = config;
        this.factory = factory;
    }
}
