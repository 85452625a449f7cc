package unnamed;

/**
 * The product ids in force, as the applied AppConfig sets them (a blank id held as null).
 */
public final class ProductIdHolder {
    public static volatile ProductIds ids = new ProductIds(null, null);

    private ProductIdHolder() {
    }
}
