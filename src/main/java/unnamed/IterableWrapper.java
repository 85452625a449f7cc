/*
 * Presents an array, Iterable, Iterator or String as an Iterator, choosing the adapter by kind.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
    public final Object source;
    public final int kind;

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 2:
                // The stored iterator is returned as is, so this kind can be walked only once.
                return (Iterator) this.source;
            case 0:
                Object[] array = (Object[]) this.source;
                // A null array throws NullPointerException here, before ListIterator2 is built.
                array.getClass();
                return new ListIterator2(array);
            case 1:
                return ((Iterable) this.source).iterator();
            // Any kind other than 0, 1 or 2 treats the source as a String for LineIterator.
            default:
                return new LineIterator((String) this.source);
        }
    }
}
