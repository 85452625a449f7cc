package unnamed;

/**
 * A mutable box for one holder, so a callback built before the holder changes can still reach
 * the current one.
 */
public final class HolderRef {
    public Object valueHolder;
}
