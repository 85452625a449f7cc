/*
 * An indexed iterator over an ImmutableList that starts at position. It passes the list's size and
 * position to the base class, and get(i) reads element i straight from the list.
 */
package unnamed;

public final class ListWindow extends AbstractIndexedIterator {
    
    public final ImmutableList items;

    public ListWindow(ImmutableList items, int position) {
        super(items.size(), position);
        this.items = items;
    }

    @Override public final Object get(int i) {
        return this.items.get(i);
    }
}
