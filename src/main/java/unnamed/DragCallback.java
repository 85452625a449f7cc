package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.function.Consumer;

/**
 * A copy-on-write list of the windows, views or items of a stack. snapshot() hands out a view
 * that shares the backing list; prepare() gives this list its own copy before it is changed, so
 * a snapshot that is being walked never sees the change. items is the backing list.
 */
public final class DragCallback implements Iterable<Object> {
    public ArrayList items;
    private boolean shared;

    public DragCallback() {
        this(new ArrayList());
    }

    public DragCallback(Collection source) {
        setItems(source instanceof ArrayList ? (ArrayList) source : new ArrayList(source));
    }

    private void setItems(ArrayList backing) {
        items = backing;
    }

    /** Makes the backing list this object's own, so that it may be changed. */
    public final void prepare() {
        if (shared) {
            setItems(new ArrayList(items));
            shared = false;
        }
    }

    public final DragCallback snapshot() {
        shared = true;
        DragCallback copy = new DragCallback(items);
        copy.shared = true;
        return copy;
    }

    public final boolean add(Object item) {
        prepare();
        return items.add(item);
    }

    public final boolean addAll(Collection all) {
        prepare();
        return items.addAll(all);
    }

    public final Object get(int index) {
        return items.get(index);
    }

    public final Object peek() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public final int size() {
        return items.size();
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final void reset() {
        prepare();
        items.clear();
    }

    /** Drops the entries that were cleared. */
    public final void compact() {
        prepare();
        items.removeIf(item -> item == null);
    }

    public final void sort() {
        prepare();
        Collections.sort(items);
    }

    public final void forEachEntry(Consumer action) {
        for (Object item : new ArrayList(items)) {
            action.accept(item);
        }
    }

    @Override
    public final Iterator<Object> iterator() {
        return new ArrayList<Object>(items).iterator();
    }
}
