/*
 * Read-only key set over a compact map. Iteration, copying and asList go to the shared key list,
 * while membership and size are answered by the map itself.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeys extends ImmutableSetBase {
    public final transient CompactImmutableMap map;
    public final transient KeyList list;

    public ImmutableMapKeys(CompactImmutableMap map, KeyList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.list.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object target) {
        // A key counts as present only if the map returns a non-null value for it.
        return this.map.get(target) != null;
    }

    @Override
    public final ProductList asList() {
        return this.list;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
