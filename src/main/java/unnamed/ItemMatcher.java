/*
 * Supplies an item and tests arbitrary objects against a predicate.
 */
package unnamed;

public interface ItemMatcher {
    Object getItem();

    boolean matches(Object obj);
}
