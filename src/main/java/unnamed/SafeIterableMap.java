/*
 * Map kept as a doubly linked list of nodes from head2 to tail, with keys found by a linear equals
 * scan. Each iterator handed out is registered weakly, and remove notifies every registered
 * iterator before unlinking a node, so iteration can continue across removals. equals, hashCode
 * and toString walk the entries through iterator, which registers one more iterator on each call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public ListNode<K, V> head2;
    public ListNode<K, V> tail;
    // using WeakHashMap over List<WeakReference>, so we don't have to manually remove
    // WeakReferences that have null in them.
    public final WeakHashMap<AbstractNodeIterator<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Scans from head2, comparing with each node key's equals, and returns null when no key
     * matches.
     */
    public ListNode<K, V> findEntry(Object obj) {
        ListNode<K, V> currentEntry = head2;
        while (currentEntry != null) {
            if (currentEntry.key.equals(obj)) break;
            currentEntry = currentEntry.next;
        }
        return currentEntry;
    }

    /**
     * Iterators are told first, while the node still links to its neighbours. A node with no
     * previous was head2 and one with no next was tail, so those ends move. When the key is absent
     * the method returns null and size is unchanged.
     */
    public V remove(K obj) {
        ListNode<K, V> node = findEntry(obj);
        if (node == null) return null;
        size--;
        if (!iterators.isEmpty()) {
            for (AbstractNodeIterator<K, V> iter : iterators.keySet()) {
                iter.onRemove(node);
            }
        }

        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            head2 = node.next;
        }

        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            tail = node.previous;
        }

        node.next = null;
        node.previous = null;
        return node.value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        // Entries are compared in order, so the same pairs in a different order are unequal.
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Object> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so entry order does not change the result.
        int h = 0;
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext(); ) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        MapIterator<K, V> mapIterator = new MapIterator<>(head2, tail, 0);
        iterators.put(mapIterator, false);
        return mapIterator;
    }

}
