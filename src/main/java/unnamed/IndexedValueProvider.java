/*
 * Supplies an object for a given integer index through get2.
 */
package unnamed;

public interface IndexedValueProvider {
    Object get2(int index);
}
