/*
 * Serializable carrier for a chain of context elements that turns back into one combined context
 * when it is deserialized.
 */
package unnamed;

import java.io.Serializable;

public final class ContextHolder3
        implements Serializable {

    private static final long serialVersionUID = 0L;

    public final ContextChain[] elements;

    public ContextHolder3(ContextChain[] elements) {
        this.elements = elements;
    }

    // Rebuilds the combined context from its stored elements on deserialization.
    private final Object readResolve() {
        ContextChain[] elements = this.elements;
        // Folding starts from EmptyContext, so an empty array resolves to EmptyContext.INSTANCE,
        // and elements are added in array order.
        ContextChain combined = EmptyContext.INSTANCE;
        for (ContextChain element : elements) {
            combined = combined.plus(element);
        }
        return combined;
    }
}
