package unnamed;

import java.util.Objects;

/**
 * Parameters of an ECDSA signature key (TaggedHolder.buildEcdsaParams checks them): the signature
 * encoding, the curve, the hash type and the output prefix variant. A key needs an id exactly when
 * its signatures carry a prefix (any variant but NO_PREFIX).
 */
public final class EcdsaParams extends KeyParameters {
    public final TokenRequest encoding;
    public final EcCurve curve;
    public final TokenRequest hash;
    public final OutputPrefixType2 variant;

    public EcdsaParams(TokenRequest encoding, EcCurve curve, TokenRequest hash, OutputPrefixType2 variant) {
        this.encoding = encoding;
        this.curve = curve;
        this.hash = hash;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return this.variant != OutputPrefixType2.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EcdsaParams)) {
            return false;
        }
        EcdsaParams other = (EcdsaParams) o;
        return other.encoding == this.encoding && other.curve == this.curve && other.hash == this.hash
                && other.variant == this.variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(EcdsaParams.class, this.encoding, this.curve, this.hash, this.variant);
    }

    @Override
    public String toString() {
        return "ECDSA Parameters (variant: " + this.variant + ", hashType: " + this.hash + ", encoding: "
                + this.encoding + ", curve: " + this.curve + ")";
    }
}
