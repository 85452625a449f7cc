package unnamed;

import java.util.Objects;

/**
 * The parameters of a key: its size in bytes and its output prefix variant. A key needs an id
 * when its output carries a prefix, that is when the variant is not a "NO_PREFIX" one.
 * Subclasses describe other key types.
 */
public class KeyParameters {
    public final Integer keySizeBytes;
    public final PrefixKind variant;

    public KeyParameters() {
        this(null, null);
    }

    public KeyParameters(Integer keySizeBytes, PrefixKind variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != null && !"NO_PREFIX".equals(variant.label);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyParameters) || o.getClass() != getClass()) {
            return false;
        }
        KeyParameters other = (KeyParameters) o;
        return Objects.equals(keySizeBytes, other.keySizeBytes) && Objects.equals(variant, other.variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), keySizeBytes, variant);
    }

    @Override
    public String toString() {
        return "KeyParameters(keySizeBytes=" + keySizeBytes + ", variant=" + variant + ")";
    }
}
