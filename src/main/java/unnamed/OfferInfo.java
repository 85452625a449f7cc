package unnamed;

import java.util.ArrayList;

/**
 * One offer of a subscription: its token and its pricing phases, in order.
 */
public final class OfferInfo {
    public final String offerToken;
    public final Pricing pricing;

    /**
     * The pricing phases of an offer.
     */
    public static final class Pricing {
        public final ArrayList<PricingPhaseInfo> phases;

        public Pricing(ArrayList<PricingPhaseInfo> phases) {
            this.phases = phases;
        }
    }

    public OfferInfo(String offerToken, ArrayList<PricingPhaseInfo> phases) {
        this.offerToken = offerToken;
        this.pricing = new Pricing(phases);
    }
}
