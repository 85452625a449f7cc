package unnamed;

/**
 * One pricing phase of an offer: its billing period (ISO 8601, such as "P1M") and formatted price.
 */
public final class PricingPhaseInfo {
    public final String periodLabel;
    public final String priceLabel;
    public final long priceMicros;

    public PricingPhaseInfo(String periodLabel, String priceLabel, long priceMicros) {
        this.periodLabel = periodLabel;
        this.priceLabel = priceLabel;
        this.priceMicros = priceMicros;
    }
}
