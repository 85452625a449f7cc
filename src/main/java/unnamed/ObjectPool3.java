/*
 * Keeps up to a fixed number of objects as a stack; the capacity is set at construction and is 256
 * by default. matches pushes an object unless the same instance is already held or the pool is
 * full, and reports whether it was added. addUnchecked pushes without the identity check. getValue
 * pops the most recently added object.
 */
package unnamed;

public class ObjectPool3 {
    public final Object[] items;
    public int size;

    public ObjectPool3(int i) {
        if (i <= 0) {
            ErrorReporter.reportFailure("The max pool size must be > 0");
            throw null;
        }
        this.items = new Object[i];
    }

    public ObjectPool3() {
        this.items = new Object[256];
    }

    public void addUnchecked(PoolEntry entry) {
        // When the pool is full the entry is dropped silently.
        if (size < items.length) {
            items[size++] = entry;
        }
    }

    public boolean matches(Object obj) {
        for (int i = 0; i < size; i++) {
            if (items[i] == obj) {
                ErrorReporter.reportWarning("Already in the pool!");
                return false;
            }
        }
        if (size < this.items.length) {
            Object[] objArr = items;
            int i2 = size;
            size = i2 + 1;
            objArr[i2] = obj;
            return true;
        }
        return false;
    }

    public Object getValue() {
        if (size <= 0) {
            return null;
        }
        int i = size - 1;
        Object[] objArr = items;
        Object obj = objArr[i];
        // Clearing the slot stops the pool from keeping a reference to an object it has handed
        // out.
        objArr[i] = null;
        size--;
        return obj;
    }
}
