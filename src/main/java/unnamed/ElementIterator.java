/*
 * Walks an ArraySet's backing array by index, failing fast when the set's modCount differs from
 * the count the iterator expects. A nextIndex of -1 marks the end, and remove() deletes the
 * element last returned by next() through the set itself.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ElementIterator implements Iterator {
    public final ArraySet owner;

    public int expectedModCount;
    public int nextIndex;
    public int lastReturnedIndex;

    public ElementIterator(ArraySet arraySet) {
        this.owner = arraySet;
        this.expectedModCount = arraySet.modCount;
        this.nextIndex = arraySet.isEmpty() ? -1 : 0;
        this.lastReturnedIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ArraySet arraySet = this.owner;
        if (arraySet.modCount == this.expectedModCount) {
            if (hasNext()) {
                int i = this.nextIndex;
                this.lastReturnedIndex = i;
                Object obj = arraySet.elements()[i];
                int next = this.nextIndex + 1;
                // The bound is the set's current size, read again on every call.
                this.nextIndex = next >= arraySet.size ? -1 : next;
                return obj;
            } else {
                Assertions.failUnresolved();
                return null;
            }
        } else {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void remove() {
        ArraySet arraySet = this.owner;
        if (arraySet.modCount == this.expectedModCount) {
            WallpaperColorUtils.requireArgumentString("no calls to next() since the last call to remove()", this.lastReturnedIndex >= 0);
            // The expected count is advanced first, so later checks pass only if the set's own
            // removal moves modCount by exactly 32.
            this.expectedModCount += 32;
            int i = this.lastReturnedIndex;
            arraySet.remove(arraySet.elements()[i]);
            this.nextIndex--;
            // Reset to -1 so a second remove() needs another next() first.
            this.lastReturnedIndex = -1;
            return;
        }
        throw new ConcurrentModificationException();
    }
}
