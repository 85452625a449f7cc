package unnamed;

/**
 * The JSON null of the z93 tree. There is one instance, a, which z93 stores in place of a null
 * value; all y93 values are equal.
 */
public final class y93 extends JsonTreeElement {
    public static final y93 a = new y93();

    @Override
    public final y93 a() {
        return a;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof y93;
    }

    @Override
    public final int hashCode() {
        return y93.class.hashCode();
    }

    @Override
    public final String toString() {
        return "null";
    }
}
