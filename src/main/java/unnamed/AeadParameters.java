package unnamed;

import java.util.Objects;

/**
 * The parameters of an AEAD key. This form describes AES-CTR with an HMAC tag: the key sizes, the
 * IV and tag sizes, the prefix variant and the hash; subclasses describe other AEADs.
 */
public class AeadParameters {
    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final AeadVariant prefixVariant;
    public final HmacHashType hashType;

    public AeadParameters() {
        this(0, 0, 0, 0, null, null);
    }

    public AeadParameters(int aesKeySizeBytes, int hmacKeySizeBytes, int ivSizeBytes, int tagSizeBytes,
                          AeadVariant prefixVariant, HmacHashType hashType) {
        this.aesKeySizeBytes = aesKeySizeBytes;
        this.hmacKeySizeBytes = hmacKeySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.prefixVariant = prefixVariant;
        this.hashType = hashType;
    }

    /** Whether ciphertexts carry the key id, that is the variant is not NO_PREFIX. */
    public boolean hasIdRequirement() {
        return prefixVariant != null && prefixVariant != AeadVariant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AeadParameters) || other.getClass() != getClass()) {
            return false;
        }
        AeadParameters p = (AeadParameters) other;
        return p.aesKeySizeBytes == aesKeySizeBytes && p.hmacKeySizeBytes == hmacKeySizeBytes
                && p.ivSizeBytes == ivSizeBytes && p.tagSizeBytes == tagSizeBytes
                && p.prefixVariant == prefixVariant && p.hashType == hashType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), aesKeySizeBytes, hmacKeySizeBytes, ivSizeBytes, tagSizeBytes, prefixVariant, hashType);
    }

    @Override
    public String toString() {
        return "AesCtrHmacAead Parameters (variant: " + prefixVariant + ", hashType: " + hashType + ", "
                + ivSizeBytes + "-byte IV, and " + tagSizeBytes + "-byte tags, and " + aesKeySizeBytes
                + "-byte AES key, and " + hmacKeySizeBytes + "-byte HMAC key)";
    }
}
