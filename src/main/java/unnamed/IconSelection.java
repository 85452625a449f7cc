package unnamed;

/**
 * A chosen key and value: an icon picked for a category (value), a search category (key), or a
 * product to query (productId and productType), which build turns into a key-value pair.
 */
public final class IconSelection {
    public String key;
    public String value;
    public String productId;
    public String productType;

    public IconSelection() {
    }

    public IconSelection(String value) {
        this.value = value;
    }

    public KeyValuePair build() {
        if (productId != null) {
            key = productId;
            value = productType;
        }
        return new KeyValuePair(this);
    }
}
