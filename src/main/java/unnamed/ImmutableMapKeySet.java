/*
 * Set of a map's keys. Membership and size come from the BillingLogger map, while iteration,
 * copying and asList come from keyList, so both must hold the same keys for the answers to agree.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends BaseImmutableSet {
    public final transient BillingLogger map;

    public final transient ImmutableList keyList;

    public ImmutableMapKeySet(BillingLogger map, ImmutableList list) {
        this.map = map;
        this.keyList = list;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.keyList.copyIntoArray(objArr);
    }

    @Override
    public final ProductList asList() {
        return this.keyList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when get returns non-null for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
