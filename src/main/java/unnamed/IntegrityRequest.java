/*
 * Value object for a nonce and a cloud project number, with value-based equality.
 */
package unnamed;

public final class IntegrityRequest {

    public final String nonce;
    public final Long cloudProjectNumber;

    public IntegrityRequest(String nonce, Long number)
    {
        this.nonce = nonce;
        this.cloudProjectNumber = number;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof IntegrityRequest) {
                IntegrityRequest request = (IntegrityRequest) other;
                // Both fields must be non-null; a null field makes equals and hashCode throw
                // NullPointerException.
                if (this.nonce.equals(request.nonce) && this.cloudProjectNumber.equals(request.cloudProjectNumber)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes by XOR and multiplication, so equal requests always hash
        // alike.
        int hash = this.nonce.hashCode() ^ 1000003;
        return hash * 1000003 ^ this.cloudProjectNumber.hashCode();
    }

    @Override
    public final String toString() {
        return "IntegrityTokenRequest{nonce=" + this.nonce + ", cloudProjectNumber=" + this.cloudProjectNumber + "}";
    }
}
