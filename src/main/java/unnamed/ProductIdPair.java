package unnamed;

import java.util.Objects;

/**
 * The category key and the label that identify one app label row to relabel. The category is
 * either the app's numeric category or an already formed key.
 */
public final class ProductIdPair {
    public final String categoryKey;
    public final String label;

    public ProductIdPair(String categoryKey, String label) {
        this.categoryKey = categoryKey;
        this.label = label;
    }

    public ProductIdPair(int category, String label) {
        this(String.valueOf(category), label);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductIdPair)) {
            return false;
        }
        ProductIdPair other = (ProductIdPair) o;
        return Objects.equals(categoryKey, other.categoryKey) && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(categoryKey, label);
    }
}
