/*
 * Copies a MultiDelegate's fields: secondary becomes first, and primary becomes name.
 */
package unnamed;

public final class ResultPair {
    public final ProductInfo first;
    public final String name;

    public ResultPair(MultiDelegate pair) {
        this.first = (ProductInfo) pair.secondary;
        this.name = (String) pair.primary;
    }
}
