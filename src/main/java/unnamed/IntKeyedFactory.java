package unnamed;

import android.util.SparseArray;

// A shared pool of objects keyed by int; kind names what the pool holds.
public final class IntKeyedFactory {
    public final int kind;
    public final SparseArray items = new SparseArray();

    public IntKeyedFactory(int kind) {
        this.kind = kind;
    }

    public synchronized Object get(int key) {
        return items.get(key);
    }

    public synchronized void put(int key, Object value) {
        items.put(key, value);
    }
}
