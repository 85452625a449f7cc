/*
 * A growable circular pool of items. acquire walks from index to the first slot whose item accepts
 * tryAcquire, creating missing items lazily. release frees one slot and resumes the callbacks
 * detached from the item. index and size change only under the pool's lock, and the listener hears
 * +1 or -1 after the lock is released.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool2 {
    public PoolItem[] pool;
    public PoolListener listener;
    public int index;
    public int size;

    public abstract PoolItem createItem();

    public abstract PoolItem[] createArray();

    /**
     * Requires createArray to return a non-empty array. Once size reaches the length, the array
     * doubles, and the new null slots get fresh items.
     */
    public final PoolItem acquire() {
        PoolItem[] arr;
        PoolItem node;
        PoolListener listenerCopy;

        // --- Synchronized block for acquiring the item ---
        synchronized (this) {
            arr = this.pool;
            if (arr == null) {
                arr = this.createArray();
                this.pool = arr;
            } else if (this.size >= arr.length) {
                arr = Arrays.copyOf(arr, arr.length * 2);
                this.pool = arr;
            }

            int localIndex = this.index;
            while (true) {
                node = arr[localIndex];
                if (node == null) {
                    node = this.createItem();
                    arr[localIndex] = node;
                }

                // The index wraps to 0. The slot after the acquired one is saved so the next
                // search starts there.
                localIndex++;
                if (localIndex >= arr.length) {
                    localIndex = 0;
                }

                if (node.tryAcquire(this)) {
                    break;
                }
            }

            this.index = localIndex;
            this.size++;
            listenerCopy = this.listener;
        } // end synchronized

        if (listenerCopy != null) {
            listenerCopy.onPoolChanged(1);
        }

        return node;
    }

    public final void release(PoolItem item) {
        PoolListener listenerCopy;
        ResumeCallback[] pendingContinuations;

        // --- Synchronized block for releasing the item ---
        synchronized (this) {
            int remaining = --this.size;
            listenerCopy = this.listener;
            // When the pool empties, the next search restarts at slot 0.
            if (remaining == 0) {
                this.index = 0;
            }

            // Continuations are detached under the lock but resumed after it, so callbacks never
            // run while the pool is locked.
            pendingContinuations = item.detachContinuations(this);
        } // end synchronized

        // resume the callbacks freed along with the item
        int len = pendingContinuations.length;
        for (int i = 0; i < len; i++) {
            ResumeCallback entry = pendingContinuations[i];
            if (entry != null) {
                entry.resumeWith(UnitSingleton.INSTANCE);
            }
        }

        if (listenerCopy != null) {
            listenerCopy.onPoolChanged(-1);
        }
    }
}
