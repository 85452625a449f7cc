/*
 * Base type for objects that carry an attribute map: each starts with the shared default map,
 * clones shallowly through Object.clone, and counts as equal to another holder when the two
 * attribute maps are equal.
 */
package unnamed;

public abstract class AttributeHolder implements Cloneable {
    public AttributeMap attributes;

    public AttributeHolder() {
        this.attributes = DefaultKeyProvider.DEFAULT_KEY;
    }

    @Override
    public final AttributeHolder clone() {
        try {
            return (AttributeHolder) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone should not throw here; if it does,
            // the error is reported and null is returned.
            AppLog.report(e);
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AttributeHolder) {
            AttributeHolder placeable = (AttributeHolder) obj;
            return this.attributes.equals(placeable.attributes);
        }
        return false;
    }
}
