package unnamed;

// Base of a billing session (billing services are not rebuilt: its connector is the
// BillingConnector stand-in, which answers unpaid).
public class BillingSession {
    public BillingSettings settings;
    public final BillingConnector connector = new BillingConnector();
}
