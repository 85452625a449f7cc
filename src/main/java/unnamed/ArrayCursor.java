package unnamed;

// Walks an array once; setting position to items.length ends it early.
public final class ArrayCursor {
    public final Object[] items;
    public int position;

    public ArrayCursor(Object[] items) {
        this.items = items;
    }

    public synchronized boolean hasNext() {
        return position < items.length;
    }

    public synchronized Object next() {
        return items[position++];
    }
}
