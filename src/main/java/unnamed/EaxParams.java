package unnamed;

/**
 * Parameters of an AES-EAX key: the key, IV and tag sizes in bytes and the output prefix variant.
 * Equality and hash come from AeadParameters (class, sizes, variant).
 */
public final class EaxParams extends AeadParameters {
    public final int keySizeBytes;
    public final AeadVariant variant;

    public EaxParams(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, AeadVariant variant) {
        super(keySizeBytes, 0, ivSizeBytes, tagSizeBytes, variant, null);
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "AES-EAX Parameters (variant: " + variant + ", " + ivSizeBytes + "-byte IV, " + tagSizeBytes
                + "-byte tag, and " + keySizeBytes + "-byte key)";
    }
}
