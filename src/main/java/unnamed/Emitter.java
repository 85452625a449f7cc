package unnamed;

/**
 * Receives a flow's values one at a time. emit may suspend: it returns the continuation's
 * suspended marker, or the result once the value is taken.
 */
public interface Emitter {
    Object emit(Object value, ContextHolder continuation);
}
