package unnamed;

import java.util.List;

/**
 * The free trial of a subscription, in days. fromOffers looks through the offers' pricing phases
 * for a free one (price 0) and converts its ISO 8601 billing period to days.
 */
public final class TrialPeriod {
    public final int days;
    /** The free phase's billing period as the store gave it, e.g. "P7D". */
    public final String period;

    public TrialPeriod(int days, String period) {
        this.days = days;
        this.period = period;
    }

    /**
     * The first free phase of any offer, or null when no offer has one. Example: offers whose
     * phases are [free P1W, 4.99 P1M] give 7 days.
     */
    public static TrialPeriod fromOffers(List offers) {
        if (offers == null) {
            return null;
        }
        for (Object o : offers) {
            OfferInfo offer = (OfferInfo) o;
            if (offer == null || offer.pricing == null || offer.pricing.phases == null) {
                continue;
            }
            for (PricingPhaseInfo phase : offer.pricing.phases) {
                if (phase != null && phase.priceMicros == 0L) {
                    return new TrialPeriod(toDays(phase.periodLabel), phase.periodLabel);
                }
            }
        }
        return null;
    }

    /**
     * Days in an ISO 8601 period such as "P3D", "P1W", "P1M" or "P1Y2W"; a month counts 30 days
     * and a year 365. Time parts, unknown units and a malformed string give 0.
     */
    public static int toDays(String period) {
        if (period == null || period.length() < 2 || Character.toUpperCase(period.charAt(0)) != 'P') {
            return 0;
        }
        int total = 0;
        int number = -1;
        for (int i = 1; i < period.length(); i++) {
            char c = Character.toUpperCase(period.charAt(i));
            if (c >= '0' && c <= '9') {
                number = (number < 0 ? 0 : number * 10) + (c - '0');
                continue;
            }
            if (c == 'T') {
                break;
            }
            if (number < 0) {
                return 0;
            }
            switch (c) {
                case 'D': total += number; break;
                case 'W': total += number * 7; break;
                case 'M': total += number * 30; break;
                case 'Y': total += number * 365; break;
                default: return 0;
            }
            number = -1;
        }
        return total;
    }
}
