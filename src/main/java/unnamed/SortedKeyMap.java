/*
 * Casts each put key to Comparable and delegates to a, so a key that is not Comparable throws
 * ClassCastException.
 */
package unnamed;

public final class SortedKeyMap extends dramerex.iy2 {
    @Override
    public final Object put(Object key, Object value) {
        return a((Comparable) key, value);
    }
}
