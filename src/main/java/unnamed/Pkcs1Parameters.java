package unnamed;

import java.util.Objects;

/**
 * Parameters of an RSA SSA PKCS1 signature key: the modulus size in bits and the output prefix
 * variant. A key needs an id exactly when its signatures carry a prefix (any variant but
 * NO_PREFIX).
 */
public final class Pkcs1Parameters {
    public final int modulusSizeBits;
    public final OutputPrefixType2 variant;

    public Pkcs1Parameters(int modulusSizeBits, OutputPrefixType2 variant) {
        this.modulusSizeBits = modulusSizeBits;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return this.variant != OutputPrefixType2.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pkcs1Parameters)) {
            return false;
        }
        Pkcs1Parameters other = (Pkcs1Parameters) o;
        return other.modulusSizeBits == this.modulusSizeBits && other.variant == this.variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Pkcs1Parameters.class, this.modulusSizeBits, this.variant);
    }

    @Override
    public String toString() {
        return "RSA SSA PKCS1 Parameters (variant: " + this.variant + ", " + this.modulusSizeBits + "-bit modulus)";
    }
}
