/*
 * Declares a single boolean test, accept3, over an arbitrary object.
 */
package unnamed;

public interface ObjectPredicate {
    boolean accept3(final Object value);
}
