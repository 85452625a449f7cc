package unnamed;

/**
 * Names one value in a preferences map. Two keys are equal when their names are.
 */
public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreferenceKey)) {
            return false;
        }
        return name.equals(((PreferenceKey) other).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }
}
