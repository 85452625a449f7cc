/*
 * Comparator that orders two values by the first one's own compareTo.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseComparator implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();
    private static final long serialVersionUID = 0;

    /**
     * Deserialized copies resolve to the shared INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // A non-Comparable argument fails here with ClassCastException. The getClass calls throw
        // NullPointerException for a null argument before compareTo runs.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    public NaturalOrdering() {
        super(0);
    }
}
