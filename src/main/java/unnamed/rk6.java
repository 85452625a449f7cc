/*
 * Immutable value holding a nonce string and a Long cloud project number, with equality, hashing
 * and a labelled string built from both fields.
 */
package unnamed;

public final class rk6 {

    public final String nonce;
    public final Long cloudProjectNumber;

    public rk6(String str, Long l) {
        this.nonce = str;
        this.cloudProjectNumber = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof rk6) {
            rk6 integrityTokenRequest = (rk6) obj;
            // Both fields are dereferenced, so equals throws NullPointerException when this
            // object's nonce or number is null; hashCode does the same.
            if (this.nonce.equals(integrityTokenRequest.nonce)
                    && this.cloudProjectNumber.equals(integrityTokenRequest.cloudProjectNumber)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003, and the int product wraps on overflow.
        return this.cloudProjectNumber.hashCode()
                ^ ((this.nonce.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "IntegrityTokenRequest{nonce=" + this.nonce + ", cloudProjectNumber=" +
                this.cloudProjectNumber + "}";
    }
}
