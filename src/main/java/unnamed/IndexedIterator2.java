/*
 * Index-based iterator over an ArrayMap2 (keys for kind 0, values for kind 1) or an ArraySet2
 * (kind 2). It records the size at creation and reads positions 0 to size-1. remove deletes the
 * element last returned from the source, then steps both index and size back, so the element that
 * shifts down into that slot is read next.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator2 implements Iterator, ReadOnlyMarker {
    public boolean canRemove;
    public int index;
    public int kind;
    public int size;
    public Object source;

    public IndexedIterator2(ArrayMap2 arrayMap2, int kind) {
        this(arrayMap2.size);
        this.kind = kind;
        this.source = arrayMap2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Compares against the tracked size rather than the source's current size, so only
        // removals made through this iterator are accounted for.
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            Object k;
            int i2 = this.kind;
            Object obj = this.source;
            switch (i2) {
                case 0:
                    k = ((ArrayMap2) obj).keyAt(i);
                    break;
                case 1:
                    k = ((ArrayMap2) obj).valueAt(i);
                    break;
                default:
                    k = ((ArraySet2) obj).array[i];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return k;
        }
        // Past the end, ErrorReporter.throwNoSuchElement is called; the null return follows it.
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            // Example: after next read slot 2, index is 3. remove brings it back to 2, deletes
            // slot 2 and cuts size from 5 to 4, so the next call reads the element now in slot 2.
            this.index--;
            int i = this.kind;
            Object obj = this.source;
            switch (i) {
                case 0:
                    ((ArrayMap2) obj).removeAt(this.index);
                    break;
                case 1:
                    ((ArrayMap2) obj).removeAt(this.index);
                    break;
                default:
                    ((ArraySet2) obj).removeAt(this.index);
                    break;
            }
            this.size--;
            // Clearing canRemove allows only one remove per next call.
            this.canRemove = false;
        } else {
            Logger3.throwIllegalState("Call next() before removing an element.");
        }
    }

    public IndexedIterator2(ArraySet2 arraySet) {
        this(arraySet.size);
        this.kind = 2;
        this.source = arraySet;
    }

    public IndexedIterator2(int i) {
        this.size = i;
    }
}
