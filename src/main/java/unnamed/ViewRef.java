package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak, replaceable reference to a view or screen: set swaps the held object, get returns it
 * or null once it is cleared or collected.
 */
public final class ViewRef {
    private WeakReference<Object> ref;

    public ViewRef() {
        this.ref = null;
    }

    public ViewRef(Object value) {
        set(value);
    }

    public synchronized Object get() {
        WeakReference<Object> current = this.ref;
        return current == null ? null : current.get();
    }

    public synchronized void set(Object value) {
        this.ref = value == null ? null : new WeakReference<>(value);
    }

    public synchronized void clear() {
        this.ref = null;
    }
}
