package unnamed;

/**
 * The JSON null of the TreeJsonObject tree. There is one instance, a, which TreeJsonObject stores in place of a null
 * value; all TreeJsonNull values are equal.
 */
public final class TreeJsonNull extends JsonTreeElement {
    public static final TreeJsonNull a = new TreeJsonNull();

    @Override
    public final TreeJsonNull a() {
        return a;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TreeJsonNull;
    }

    @Override
    public final int hashCode() {
        return TreeJsonNull.class.hashCode();
    }

    @Override
    public final String toString() {
        return "null";
    }
}
