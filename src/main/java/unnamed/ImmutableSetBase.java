/*
 * Base for immutable sets that gives Set rules for equality and hashing and builds a list view
 * lazily. equals accepts any Set of the same size that contains all of this set's elements.
 * hashCode sums element hashes, counting null as 0. asList builds its list once through
 * createAsList and caches it in a transient field.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public transient ProductList cachedAsList;

    public ProductList asList() {
        ProductList productList = cachedAsList;
        // The list is built only on first use; later calls return the stored one.
        if (productList == null) {
            productList = createAsList();
            cachedAsList = productList;
        }
        return productList;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object == this) {
                return true;
            } else {
                if (object instanceof Set) {
                    Set set = (Set) object;
                    // A set that rejects nulls or foreign types while checking containment counts
                    // as unequal instead of throwing.
                    try {
                        if (this.size() == set.size() && this.containsAll(set)) {
                            return true;
                        }
                    } catch (NullPointerException | ClassCastException ignored) {
                    }
                }
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int hash = 0;
        // Summing makes the hash independent of iteration order, e.g. element hashes 3 and 5 give
        // 8 either way.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            hash += null != next ? next.hashCode() : 0;
        }
        return hash;
    }

    public ProductList createAsList() {
        // The array from toArray supplies both the length and the elements for ProductList.create.
        Object[] objectArray = toArray(EMPTY_ARRAY);
        ResponseLogger logger = ProductList.LOGGER;
        return ProductList.create(objectArray.length, objectArray);
    }
}
