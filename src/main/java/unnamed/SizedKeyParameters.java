package unnamed;

/**
 * Parameters of an AEAD whose only setting besides the prefix variant is the key size (such as
 * AES-SIV or AES-GCM-SIV). Equality and hash come from AeadParameters (class, sizes, variant).
 */
public final class SizedKeyParameters extends AeadParameters {
    public final int keySizeBytes;
    public final AeadVariant variant;

    public SizedKeyParameters(int keySizeBytes, AeadVariant variant) {
        super(keySizeBytes, 0, 0, 0, variant, null);
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "Sized-key AEAD Parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
    }
}
