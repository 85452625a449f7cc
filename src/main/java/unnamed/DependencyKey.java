package unnamed;

/**
 * Key of the dependency graph: a provided type, and whether it is provided as a set (many
 * providers) rather than by one component.
 */
public final class DependencyKey {
    public final Object type;
    public final boolean isSet;

    public DependencyKey(Object type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DependencyKey)) {
            return false;
        }
        DependencyKey key = (DependencyKey) other;
        return key.type.equals(type) && key.isSet == isSet;
    }

    @Override
    public final int hashCode() {
        return ((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(isSet).hashCode();
    }
}
