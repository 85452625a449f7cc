package unnamed;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.Comparator;
import java.util.Iterator;

/**
 * An immutable map sorted by its comparator: every update (insertRange, remove) returns a new
 * map and leaves this one as it was. Iterating gives the entries in key order.
 */
public abstract class SortedMapBase implements Iterable {
    public abstract boolean contains(Object key);

    public abstract Object get(DocumentKey key);

    public abstract Comparator getComparator();

    public abstract Object firstKey();

    public abstract Object lastKey();

    /** The key just before the given one, null for the first. */
    public abstract Object predecessorKey(Document key);

    public abstract boolean isEmpty();

    @Override
    public abstract Iterator iterator();

    /** The position of the key in key order, -1 when absent. */
    public abstract int indexOf(Document key);

    public abstract SortedMapBase insertRange(Object key, Object value);

    /** The entries from the given key on, in key order. */
    public abstract Iterator iteratorFrom(Object key);

    public abstract SortedMapBase remove(Object key);

    public abstract int size();
}
