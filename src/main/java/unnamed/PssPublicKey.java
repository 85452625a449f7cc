package unnamed;

import java.math.BigInteger;

/**
 * An RSA SSA PSS public key: its parameters, modulus, the prefix its signatures carry, and the
 * key id (null when the parameters need none).
 */
public final class PssPublicKey {
    public final PssParameters parameters;
    public final BigInteger modulus;
    public final ByteString4 outputPrefix;
    public final Integer idRequirement;

    public PssPublicKey(PssParameters parameters, BigInteger modulus, ByteString4 outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.modulus = modulus;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public PssParameters getParameters() {
        return this.parameters;
    }

    public ByteString4 getOutputPrefix() {
        return this.outputPrefix;
    }

    public Integer getIdRequirement() {
        return this.idRequirement;
    }
}
