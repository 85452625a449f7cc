package unnamed;

import java.util.ArrayList;

/**
 * Items waiting for the launcher's page to bind them. While locked (a bind of them is running)
 * the buffer keeps its items when the page is torn down; otherwise they are dropped with it.
 */
public final class ItemBuffer {
    public final ArrayList items = new ArrayList();
    public int lockCount;

    public final boolean isLocked() {
        return this.lockCount > 0;
    }

    public final void lock() {
        this.lockCount++;
    }

    public final void unlock() {
        if (this.lockCount > 0) {
            this.lockCount--;
        }
    }

    public final void add(Object item) {
        this.items.add(item);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }
}
