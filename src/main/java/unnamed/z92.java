package unnamed;

/**
 * A single-method interface: emit receives a value and a ContextHolder.
 */
public interface z92 {
    Object emit(Object value, ContextHolder continuation);
}
