/*
 * Holds a mutable product id and type, which build checks before making a KeyValuePair from this
 * object.
 */
package unnamed;

/** Product id and type from which a {@link uo4} is built. */
public final class ProductParams {

  public String productId, productType;

  public ProductParams() {
    this(null, null);
  }

  public ProductParams(String skuId, String productType) {
      this.productId = skuId;
      this.productType = productType;
  }

  public static final ProductParams EMPTY = new ProductParams(null, null);

  public KeyValuePair build() {

    final String type = this.productType;

    // Checks run in order and the first failure logs and returns null: a type of "first_party"
    // fails first, then a null id, then a null type; EMPTY, for example, logs the missing id.
    if (!"first_party".equals(type)) {
      if (this.productId != null) {
        if (type != null) {
          return new KeyValuePair(this);
        }
        Logger4.n("Product type must be provided.");
        return null;
      }
      Logger4.n("Product id must be provided.");
      return null;
    }
    Logger4.n("Serialized doc id must be provided for first party products.");
    return null;
  }
}
