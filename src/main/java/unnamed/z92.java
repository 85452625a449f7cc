package unnamed;

/**
 * A single-method interface: emit receives a value and a gv0.
 */
public interface z92 {
    Object emit(Object value, gv0 continuation);
}
