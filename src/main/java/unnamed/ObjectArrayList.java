/*
 * Index-based iterator over an object array that is held as given, not copied; get reads the array
 * directly, and EMPTY wraps a zero-length array.
 */
package unnamed;

public final class ObjectArrayList extends AbstractIndexedIterator {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0]);
    public final Object[] items;

    public ObjectArrayList(Object[] array) {
        super(array.length, 0);
        this.items = array;
    }

    @Override
    public final Object get(int index) {
        return this.items[index];
    }
}
