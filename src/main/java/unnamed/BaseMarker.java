package unnamed;

/**
 * Root of the function types (ValueFunction, ArityFunction and the markers built on it); it
 * declares no members, and no caller uses one through this type.
 */
public interface BaseMarker {
}
