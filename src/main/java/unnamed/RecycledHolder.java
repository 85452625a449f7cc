/*
 * A holder of two GuidePositions and an index. obtain takes one from a shared pool of at most 20
 * or creates a new one, and it does not clear the fields.
 */
package unnamed;

import androidx.core.util.Pools;

public final class RecycledHolder {
    public static final Pools.SimplePool<RecycledHolder> pool = new Pools.SimplePool<>(20);
    public GuidePosition primary;
    public GuidePosition secondary;
    public int index;

    public static RecycledHolder obtain() {
        RecycledHolder holder = pool.acquire();
        return holder == null ? new RecycledHolder() : holder;
    }
}
