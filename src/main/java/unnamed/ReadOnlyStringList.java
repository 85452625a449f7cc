/*
 * Read-only List view over a BackingStringList. Reads and iterators delegate to the backing list,
 * size comes from its inner list, and adding entries throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList<String> implements LazyStringListView, RandomAccess {
    public final BackingStringList items;

    /**
     * Constructs a new view of the provided list.
     */
    public ReadOnlyStringList(BackingStringList items) {
        this.items = items;
    }

    @Override
    public String get(int index) {
        return (String) items.get(index);
    }

    @Override
    public Iterator<String> iterator() {
        KeyIterator iterator = new KeyIterator();
        iterator.source = items.iterator();
        return iterator;
    }

    @Override
    public ListIterator<String> listIterator(final int index) {
        ItemListIterator iterator = new ItemListIterator();
        iterator.source = items.listIterator(index);
        return iterator;
    }

    @Override
    public int size() {
        return items.list.size();
    }

    @Override
    public void addEntry(ByteString3 entry) {
        // Adding is refused so the view stays read-only.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<?> asUnmodifiableList() {
        // A fresh unmodifiable wrapper over the inner list: writes through it fail, while later
        // changes to the backing list still show.
        return Collections.unmodifiableList(items.list);
    }

    @Override
    public LazyStringListView asStringList() {
        // Already a string view, so it returns itself instead of wrapping.
        return this;
    }

}
