package unnamed;

import java.util.Objects;

/**
 * Parameters of an HMAC key: key size and tag size in bytes, the output prefix variant and the
 * hash. GridLayoutResult.buildAeadParams checks the sizes against the hash before building one.
 */
public final class HmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final OutputPrefixType2 variant;
    public final HashAlgorithm hashType;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, OutputPrefixType2 variant, HashAlgorithm hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }

    /** Every variant but NO_PREFIX puts a key id in front of the tag. */
    public boolean hasIdRequirement() {
        return variant != OutputPrefixType2.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HmacParameters)) {
            return false;
        }
        HmacParameters other = (HmacParameters) o;
        return other.keySizeBytes == keySizeBytes && other.tagSizeBytes == tagSizeBytes
                && other.variant == variant && other.hashType == hashType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(HmacParameters.class, keySizeBytes, tagSizeBytes, variant, hashType);
    }

    @Override
    public String toString() {
        return "HMAC Parameters (variant: " + variant + ", hashType: " + hashType + ", " + tagSizeBytes
                + "-byte tags, and " + keySizeBytes + "-byte key)";
    }
}
