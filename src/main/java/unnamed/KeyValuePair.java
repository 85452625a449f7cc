package unnamed;

public final class KeyValuePair {

    public final String key;
    public final String value;

    /**
     * Takes key and value from the given selection, which must be non-null.
     */
    public KeyValuePair(IconSelection iconSelection) {
        this.key = iconSelection.key;
        this.value = iconSelection.value;
    }

    /** A store product query entry: key is the product id, value its type. */
    public KeyValuePair(ProductParams params) {
        this.key = params.productId;
        this.value = params.productType;
    }
}
