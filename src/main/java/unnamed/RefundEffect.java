package unnamed;

/** Holds the paywall page the product answers go to (MultiDelegate's product list build). */
public final class RefundEffect {
    public RevenuePage page;
}
