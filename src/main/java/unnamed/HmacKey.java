package unnamed;

/**
 * An HMAC key (ResourceHolder.buildHmacKey): its parameters, the key material, the output prefix
 * its tags start with, and the key id when the parameters need one.
 */
public final class HmacKey {
    public final HmacParameters parameters;
    public final SecretBytes keyBytes;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public HmacKey(HmacParameters parameters, SecretBytes keyBytes, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
