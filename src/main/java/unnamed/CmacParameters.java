package unnamed;

import java.util.Objects;

/**
 * Parameters of an AES-CMAC key: key size and tag size in bytes and the output prefix variant
 * (TagLogger.TINK, CRUNCHY, LEGACY or NO_PREFIX). StateHolder.buildCmacParams builds one.
 */
public final class CmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final TagLogger variant;

    public CmacParameters(int keySizeBytes, int tagSizeBytes, TagLogger variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    /** Every variant but NO_PREFIX puts a key id in front of the tag. */
    public boolean hasIdRequirement() {
        return variant != TagLogger.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CmacParameters)) {
            return false;
        }
        CmacParameters other = (CmacParameters) o;
        return other.keySizeBytes == keySizeBytes && other.tagSizeBytes == tagSizeBytes && other.variant == variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(CmacParameters.class, keySizeBytes, tagSizeBytes, variant);
    }

    @Override
    public String toString() {
        return "AES-CMAC Parameters (variant: " + variant + ", " + tagSizeBytes + "-byte tags, and "
                + keySizeBytes + "-byte key)";
    }
}
