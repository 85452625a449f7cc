package unnamed;

import androidx.core.util.Pools;

/**
 * Keeps up to maxPoolSize finished animators (or other objects) for reuse: acquire gives one back
 * or null when the pool is empty; release keeps one while there is room.
 */
public final class AnimatorPool extends Pools.SynchronizedPool<Object> {
    public AnimatorPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
