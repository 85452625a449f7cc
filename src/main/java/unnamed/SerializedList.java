package unnamed;

import java.io.Serializable;

/**
 * Serialized form that rebuilds its value from the stored elements.
 */
public final class SerializedList implements Serializable {

    private static final long serialVersionUID = 0;

    public final Object[] elements;

    public SerializedList(final Object[] elements) {
        this.elements = elements;
    }

    /**
     * Deserialization yields an ImmutableList of the elements, not this holder object.
     */
    public Object readResolve() { return ImmutableList.copyOf(java.util.Arrays.asList(elements)); }
}
