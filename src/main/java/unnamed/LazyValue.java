package unnamed;

/**
 * Deferred value source; each invoke call returns the value.
 */
public interface LazyValue extends BaseMarker {
    Object invoke();
}
