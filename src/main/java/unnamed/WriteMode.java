package unnamed;

/**
 * Write modes.
 */
public enum WriteMode {
    /**
     * The sole constant, so values() has length one.
     */
    APPEND,
}
