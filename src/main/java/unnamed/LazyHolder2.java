package unnamed;

/**
 * Holds the one instance that a singleton provider hands out.
 */
public final class LazyHolder2 {
    public final Object value;

    public LazyHolder2(Object value) {
        this.value = value;
    }
}
