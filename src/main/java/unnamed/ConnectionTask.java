/*
 * One-shot task on a CacheOwner that acts by kind: 0 sets a storage flag, 1 removes the index from
 * the store's pending collection, and any other kind clears a storage flag. Every branch returns
 * -1 from runOnce, and storage IOExceptions are reported to the owner with codes 2, 2 instead of
 * being thrown.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionTask extends BaseTask2 {
    public final CacheOwner store;
    public final int index;
    public final int count;
    public final int kind;

    public ConnectionTask(String s, CacheOwner store, int index, int count, int kind) {
        super(s, true);
        this.kind = kind;
        this.store = store;
        this.index = index;
        this.count = count;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0: {
                CacheOwner store = this.store;
                try {
                    // A failure here is reported and swallowed, so the task still returns -1.
                    store.storage.setFlag(this.index, this.count, true);
                } catch (IOException e) {
                    store.reportError(2, 2, e);
                }
                return -1L;
            }
            case 1: {
                ClientBuilder clientBuilder = this.store.clock;
                int n = this.count;
                clientBuilder.getClass();
                // A count of zero throws a NullPointerException through throw null, before
                // anything is removed.
                if (n == 0) {
                    throw null;
                }
                // The removal locks the store, so it is serialized with any other code that
                // synchronizes on the same store.
                synchronized (this.store) {
                    this.store.pending.remove(this.index);
                }
                return -1L;
            }
            default: {
                CacheOwner store = this.store;
                try {
                    int n = this.index;
                    int n2 = this.count;
                    // This is the same zero-count guard; it sits inside the try, but a
                    // NullPointerException is not an IOException, so it reaches the caller
                    // unreported.
                    if (n2 == 0) {
                        throw null;
                    }
                    store.storage.clearFlag(n, n2);
                } catch (IOException e) {
                    store.reportError(2, 2, e);
                }
                return -1L;
            }
        }
    }
}
