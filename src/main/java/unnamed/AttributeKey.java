package unnamed;

/**
 * Key of an entry in {@link Attributes}. Keys compare by identity, so two keys with the same
 * name stay distinct; the name only serves logging.
 */
public final class AttributeKey {
    public final String debugName;

    public AttributeKey(String debugName) {
        this.debugName = debugName;
    }

    @Override
    public final String toString() {
        return debugName;
    }
}
