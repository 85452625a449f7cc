package unnamed;

/**
 * The premium answer of one connectivity check: whether premium is active, and whether that
 * answer was read from the billing gate (false when the gate could not be read).
 */
public final class PremiumCheck {
    public final boolean premium;
    public final boolean verified;

    public PremiumCheck(boolean premium, boolean verified) {
        this.premium = premium;
        this.verified = verified;
    }

    @Override
    public String toString() {
        return "PremiumCheck(premium=" + premium + ", verified=" + verified + ")";
    }
}
