package unnamed;

import java.io.Serializable;

public final class ImmutableListProxy implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Object[] elements;

    public ImmutableListProxy(Object[] elements) {
        this.elements = elements;
    }

    /**
     * On deserialization this proxy is replaced by an ImmutableList built from elements.
     */
    public Object readResolve() {
        return ImmutableList.copyFromCollection(java.util.Arrays.asList(elements));
    }
}
