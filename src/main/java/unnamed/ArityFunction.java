/*
 * Adds a single int-returning getArity method to the BaseMarker contract.
 */
package unnamed;

public interface ArityFunction extends BaseMarker {

    int getArity();
}
