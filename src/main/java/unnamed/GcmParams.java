package unnamed;

/**
 * Parameters of an AES-GCM key: the key, IV and tag sizes in bytes and the output prefix variant.
 * Equality and hash come from AeadParameters (class, sizes, variant).
 */
public final class GcmParams extends AeadParameters {
    public final int keySizeBytes;
    public final AeadVariant variant;

    public GcmParams(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, AeadVariant variant) {
        super(keySizeBytes, 0, ivSizeBytes, tagSizeBytes, variant, null);
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "AES-GCM Parameters (variant: " + variant + ", " + ivSizeBytes + "-byte IV, " + tagSizeBytes
                + "-byte tag, and " + keySizeBytes + "-byte key)";
    }
}
