package unnamed;

/**
 * One purchased item as reported to analytics: its id, name and price.
 */
public final class ItemParam {
    public final String id;
    public final String name;
    public final double price;

    public ItemParam(String id, String name, double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }
}
