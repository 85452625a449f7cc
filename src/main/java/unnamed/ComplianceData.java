/*
 * Value object that pairs a PrivacyContext with the fixed EVENT_OVERRIDE product-id origin.
 * Equality, hashing and the text form all use both parts, so two instances compare equal exactly
 * when their contexts are equal.
 */
package unnamed;

public final class ComplianceData extends AbstractComplianceData {

    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        super();
        this.privacyContext = privacyContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AbstractComplianceData) {
                ComplianceData other = (ComplianceData) ((AbstractComplianceData) obj);
                if (this.privacyContext.equals(other.privacyContext)) {
                    ProductIdOrigin origin = ProductIdOrigin.EVENT_OVERRIDE;
                    if (origin.equals(origin)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the context hash with the constant origin hash using the multiplier 1000003, so
        // equal contexts always give equal hashes, as equals requires.
        return ((privacyContext.hashCode() ^ 1000003) * 1000003) ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + privacyContext + ", productIdOrigin=" + ProductIdOrigin.EVENT_OVERRIDE + "}";
    }
}
