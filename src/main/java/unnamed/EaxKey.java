package unnamed;

/**
 * An AES-EAX key (StateHolder.buildEaxKey): its parameters, the key material, the output prefix its
 * output starts with, and the key id when the parameters need one.
 */
public final class EaxKey {
    public final EaxParams parameters;
    public final SecretBytes keyBytes;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public EaxKey(EaxParams parameters, SecretBytes keyBytes, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
