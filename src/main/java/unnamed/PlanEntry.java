package unnamed;

/**
 * One plan card of the purchase page: its gradient colours (resource ids), whether it is the
 * highlighted one, the badge, title, price, description and button texts, and the product and
 * offer token a purchase of it uses.
 */
public final class PlanEntry {
    public int startColor;
    public int endColor;
    public boolean highlighted;
    public String badge;
    public String title;
    public String price;
    public String description;
    public String buttonText;
    public ProductInfo product;
    public String offerToken;
}
