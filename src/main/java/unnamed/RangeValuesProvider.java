package unnamed;

/**
 * Supplies a picker's current RangeValues.
 */
public interface RangeValuesProvider {
    Object get();
}
