/*
 * Task that drops one keyed entry from a CacheOwner. It writes a reset with code 9 for the key
 * through the owner's writer, then removes the key from the owner's entries while holding the
 * owner's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class DiscardTask extends BaseTask2 {
    public final CacheOwner owner;
    /**
     * The four-argument constructor sets 1 and the five-argument constructor sets 0; cancelEntry
     * takes the same steps in both cases.
     */
    public final int mode;
    public final int key;

    public DiscardTask(String name, CacheOwner owner, int key, List filters) {
        super(name, true);
        this.mode = 1;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final long cancelEntry() {
        switch (this.mode) {
            case 0:
                CacheOwner owner = this.owner;
                // An IOException from writeReset skips the removal, so the entry stays in the map;
                // -1 is returned either way.
                try {
                    int key = this.key;
                    owner.writer.writeReset(key, 9);
                    synchronized (owner) {
                        owner.entries.remove(key);
                    }
                } catch (IOException e) {
                }
                return -1L;
            default:
                CacheOwner cacheOwner = this.owner;
                try {
                    int key = this.key;
                    cacheOwner.writer.writeReset(key, 9);
                    synchronized (cacheOwner) {
                        cacheOwner.entries.remove(key);
                    }
                } catch (IOException e) {
                }
                return -1L;
        }
    }

    public DiscardTask(String name, CacheOwner owner, int key, List filters, boolean b) {
        super(name, true);
        this.mode = 0;
        this.owner = owner;
        this.key = key;
    }
}
