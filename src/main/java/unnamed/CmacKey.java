package unnamed;

/**
 * An AES-CMAC key (StateHolder.buildCmacKey): its parameters, the key material, the output prefix its
 * output starts with, and the key id when the parameters need one.
 */
public final class CmacKey {
    public final CmacParameters parameters;
    public final SecretBytes keyBytes;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public CmacKey(CmacParameters parameters, SecretBytes keyBytes, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
