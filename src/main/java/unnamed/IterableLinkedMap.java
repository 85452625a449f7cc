/*
 * Doubly linked list of MapNode entries with head and tail pointers and a size count, walked from
 * head to tail. Each iterator handed out is registered in a WeakHashMap. remove tells every
 * registered iterator still alive about a node before unlinking it, while the node's links are
 * still intact. equals, hashCode and toString all walk the entries through iterator(), treating
 * nodes as Map.Entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {
    public final WeakHashMap iterators = new WeakHashMap();
    public MapNode head;
    public MapNode tail;
    public int size = 0;

    /**
     * Linear search by key equals, returning null when absent. Stored keys must be non-null, or
     * the comparison throws NullPointerException.
     */
    public MapNode findNode(Object obj) {
        MapNode node = this.head;
        while (node != null && !node.key.equals(obj)) {
            node = node.next;
        }

        return node;
    }

    /**
     * Returns the removed value, or null when the key is missing; a stored null value looks the
     * same to the caller.
     */
    public Object remove(Object k) {
        MapNode node = this.findNode(k);

        if (node == null) {
            return null;
        }

        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Callbacks run before the unlink, so each iterator can still read the node's previous and
        // next links.
        if (!weakHashMap.isEmpty()) {

            for (ItemCallback key : (Set<ItemCallback>) weakHashMap.keySet()) {
                key.onItem(node);
            }
        }

        MapNode prev = node.previous;
        MapNode next = node.next;

        // 1. Vincular predecessor al sucesor
        if (prev != null) {
            prev.next = next;
        } else {
            this.head = next;
        }

        // 2. Vincular sucesor al predecessor
        if (next != null) {
            next.previous = prev;
        } else {
            this.tail = prev;
        }

        // Clearing the links leaves the detached node with no references back into the list.
        node.next = null;
        node.previous = null;

        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof IterableLinkedMap)) return false;
        IterableLinkedMap other = (IterableLinkedMap) obj;
        // A size mismatch answers false without walking either list.
        int i = this.size;
        if (i != other.size) return false;

        Iterator iterator = iterator();
        Iterator otherIterator = other.iterator();

        // Entries are compared pairwise in list order, so the same entries in a different order
        // are unequal.
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object otherNext = otherIterator.next();
            if (entry == null && otherNext != null) return false;
            if (entry != null && !entry.equals(otherNext)) return false;
        }

        // Both iterators must end together for the lists to be equal.
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int hash = 0;

        while (iterator.hasNext()) {
            // Summing the entry hashes makes the result independent of order.
            hash += ((Map.Entry) iterator.next()).hashCode();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        NodeIterator nodeIterator = new NodeIterator(this.head, this.tail, 0);
        // Weak keys let an iterator that nobody holds any more be collected; the iterators made by
        // equals, hashCode and toString are registered too.
        this.iterators.put(nodeIterator, Boolean.FALSE);
        return nodeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
