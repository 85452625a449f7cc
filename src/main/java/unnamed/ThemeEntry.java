package unnamed;

/**
 * Plain mutable record of one paywall product (RevenueActivity's product cards); source is the
 * store's product. The boxed styleId and sortOrder start out null.
 */
public final class ThemeEntry {
    public String id;
    public String name;
    public String description;
    public String author;
    public String ownerKey;
    public String thumbnailPath;
    public ProductInfo source;
    public Integer styleId;
    public Integer sortOrder;
    public boolean selected;
}
