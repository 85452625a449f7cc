/*
 * A model element that also exposes its Attributes through getAttributes.
 */
package unnamed;

public interface AttributesHolder extends ModelElement {
    public Attributes getAttributes();
}
