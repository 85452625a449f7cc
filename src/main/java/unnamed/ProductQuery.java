/*
 * Runs a purchase lookup for one product type through runBlockingSafely on the held database
 * client and returns its result as a List.
 */
package unnamed;

import java.util.List;

public final class ProductQuery {
    public final RoomDatabase client;

    public final ResultCache cache = new ResultCache(0);

    public ProductQuery(RoomDatabase client) {
        this.client = client;
    }

    public final List queryPurchases(final String productType) {
        // Throws NullPointerException for a null product type before any query is built.
        productType.getClass();
        final TimeSeriesState query = new TimeSeriesState(productType, 1);
        return (List) LauncherCompatUtils.runBlockingSafely(this.client, true, false, query);
    }
}
