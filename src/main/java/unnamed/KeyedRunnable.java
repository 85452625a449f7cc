package unnamed;

import java.util.HashMap;

/**
 * A delayed step that remembers its key. Kind 2 is the return animation's deferred check: it
 * tells the controller its contract bits timed out. Kind 20 releases a window component whose
 * release was put off, unless a later add already took it back.
 */
public final class KeyedRunnable implements Runnable {
    public final int kind;
    public final long bits;
    public final Object target;
    public final Object key;

    public KeyedRunnable(int kind, long bits, Object target) {
        this.kind = kind;
        this.bits = bits;
        this.target = target;
        this.key = null;
    }

    public KeyedRunnable(int kind, Object target, Object key) {
        this.kind = kind;
        this.bits = 0L;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ReturnAnimationController) target).onTimeout(bits);
                return;
            default:
                HashMap pending = (HashMap) ((MultiRoleHolder2) target).primary;
                PackIconPair entry = (PackIconPair) pending.remove(key);
                // Only the entry that scheduled this run is released; a newer one stays.
                if (entry != null) {
                    if (entry.second == this) {
                        entry.first.release();
                    } else {
                        pending.put(key, entry);
                    }
                }
                return;
        }
    }
}
