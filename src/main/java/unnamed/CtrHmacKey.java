package unnamed;

/**
 * An AES-CTR-HMAC AEAD key (TaggedHolder.buildCtrHmacKey): its parameters, the AES and HMAC key
 * material, the output prefix its ciphertexts start with, and the key id when the parameters need
 * one.
 */
public final class CtrHmacKey {
    public final AeadParameters parameters;
    public final SecretBytes aesKeyBytes;
    public final SecretBytes hmacKeyBytes;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public CtrHmacKey(AeadParameters parameters, SecretBytes aesKeyBytes, SecretBytes hmacKeyBytes,
                      ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKeyBytes;
        this.hmacKeyBytes = hmacKeyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
