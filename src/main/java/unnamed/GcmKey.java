package unnamed;

/**
 * An AES-GCM key (StateHolder.buildGcmKey): its parameters, the key material, the output prefix its
 * output starts with, and the key id when the parameters need one.
 */
public final class GcmKey {
    public final GcmParams parameters;
    public final SecretBytes keyBytes;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public GcmKey(GcmParams parameters, SecretBytes keyBytes, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
