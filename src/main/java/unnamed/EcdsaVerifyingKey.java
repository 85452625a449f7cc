package unnamed;

import java.security.spec.ECPoint;

/**
 * An ECDSA public key (ResourceHolder.buildEcdsaKey): its parameters, the public point, the output
 * prefix its signatures start with, and the key id when the parameters need one.
 */
public final class EcdsaVerifyingKey {
    public final EcdsaParams parameters;
    public final ECPoint point;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public EcdsaVerifyingKey(EcdsaParams parameters, ECPoint point, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.point = point;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
