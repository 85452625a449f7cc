package unnamed;

/**
 * Boxes one element so that it can be handed on.
 */
public final class ElementBox {
    public final Object element;

    public ElementBox(Object element) {
        this.element = element;
    }
}
