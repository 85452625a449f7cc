package unnamed;

/**
 * A single-method interface: emit receives a value and a ContextHolder.
 */
public interface FlowCollector2 {
    Object emit(Object value, ContextHolder continuation);
}
