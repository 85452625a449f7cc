package unnamed;

/**
 * Billing stand-in: the setup listener a BillingConnection's opener registers. Kind 13, the only
 * one built, leaves the setup's answer to the connection's purchases listener (PurchaseProcessor
 * reports a failed setup and queries once billing is ready).
 */
public final class BillingSetup {
    public BillingSetup(int kind) {
    }
}
