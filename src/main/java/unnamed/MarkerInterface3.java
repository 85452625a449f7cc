/*
 * Interface that extends ValueFactory without declaring methods of its own.
 */
package unnamed;

public interface MarkerInterface3 extends ValueFactory {
}
