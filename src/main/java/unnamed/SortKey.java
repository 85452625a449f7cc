/*
 * Orders by primary, then by secondary, using subtraction. name and key must not be null but play
 * no part in the order.
 */
package unnamed;

public final class SortKey implements Comparable {
    public final int primary;
    public final int secondary;

    public final String name, key;

    public SortKey(int primary, int secondary, String name, String key) {
        // getClass() is called only to throw NullPointerException at once for a null name or key.
        name.getClass();
        key.getClass();
        this.primary = primary;
        this.secondary = secondary;
        this.name = name;
        this.key = key;
    }

    @Override
    public final int compareTo(Object that) {
        SortKey other = (SortKey) that;
        int diff = this.primary - other.primary;
        if (diff != 0) {
            return diff;
        }
        return this.secondary - other.secondary;
    }
}
