package unnamed;

import kotlin.collections.ArrayDeque;

public final class InstanceHolder {
    /**
     * Single shared instance holding one ArrayDeque and a mutable counter.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public final ArrayDeque store;
    public int count;

    public InstanceHolder() {
        this.store = new ArrayDeque();
    }
}
