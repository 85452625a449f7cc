package unnamed;

/**
 * Deferred value source; each invoke call returns the value.
 */
public interface LazyValue extends BaseMarker {
    Object invoke();

    /** The value, as Kotlin's Lazy.getValue reads it. */
    default Object getValue() {
        return invoke();
    }
}
