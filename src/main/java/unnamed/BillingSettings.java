package unnamed;

/** Stand-in billing session settings (billing services are not rebuilt): only the kind the session was opened with. */
public final class BillingSettings {
    public final int kind;

    public BillingSettings(int kind) {
        this.kind = kind;
    }
}
