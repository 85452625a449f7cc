package unnamed;

import java.io.Serializable;

/** What an immutable list is written as: its elements; read back as a fresh immutable list. */
public final class SerializedForm implements Serializable {
    private static final long serialVersionUID = 0;

    public final Object[] elements;

    public SerializedForm(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableList.create(elements.length, elements.clone());
    }
}
