/*
 * Read-only key set over a FrozenMap, backed by the map's EntryArrayView. Membership goes through
 * a map lookup, while iteration, copying and the list view all delegate to the entry list. Size is
 * read from the map itself.
 */
package unnamed;

public final class MapKeySet extends FrozenSet {
    public final transient FrozenMap map;
    public final transient EntryArrayView list;

    public MapKeySet(FrozenMap map, EntryArrayView list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final FrozenList asFrozenList() {
        return this.list;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        return this.list.copyInto(objArr);
    }

    @Override
    public final ReadOnlyIterator internalIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        // The map must be an ArrayFrozenMap for this cast; the list's length is not consulted.
        return ((ArrayFrozenMap) this.map).size;
    }
}
