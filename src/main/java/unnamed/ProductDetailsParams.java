package unnamed;

/**
 * One product of a purchase flow, as RevenueActivity builds it from a TaskHolder of kind 18: the
 * product's details (params) and, for a subscription, the offer token of the offer bought.
 */
public final class ProductDetailsParams {
    public final ProductInfo params;
    public final String offerToken;

    public ProductDetailsParams(TaskHolder holder) {
        this.params = (ProductInfo) holder.primary;
        this.offerToken = (String) holder.secondary;
    }
}
