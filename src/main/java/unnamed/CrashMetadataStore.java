/*
 * Keeps crash-report custom keys in a map and queues a disk write after each change. setKey
 * updates the map under the instance lock, marks the reference as changed, then calls
 * scheduleWrite. scheduleWrite submits a worker to the Crashlytics disk-write executor only while
 * none is pending. getCustomKeys returns a read-only copy taken under the map's own lock.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashMetadataStore {
    public final AtomicMarkableReference markedMap;
    public final boolean largeLimit;
    public final UserMetadata userMetadata;
    public final AtomicReference pendingTask;

    public CrashMetadataStore(UserMetadata userMetadata, boolean bl) {
        this.userMetadata = userMetadata;
        this.pendingTask = new AtomicReference<>(null);
        this.largeLimit = bl;
        // The flag picks the map's size argument: 8192 when set, 1024 otherwise.
        CustomKeyMap metadataMap = new CustomKeyMap(bl ? 8192 : 1024);
        this.markedMap = new AtomicMarkableReference<>(metadataMap, false);
    }

    public final Map getCustomKeys() {
        CustomKeyMap metadataMap = (CustomKeyMap) this.markedMap.getReference();
        Map map;
        synchronized (metadataMap) {
            map = Collections.unmodifiableMap(new HashMap<>(metadataMap.keys));
        }
        return map;
    }

    public final void scheduleWrite() {
        DispatchRunnable7 workerTask = new DispatchRunnable7(7, this);
        AtomicReference atomicReference;
        // If the compare-and-set fails because a worker is already pending, no second worker is
        // submitted; the loop retries only when it finds the slot empty again.
        do {
            atomicReference = this.pendingTask;
            if (atomicReference.compareAndSet(null, workerTask)) {
                this.userMetadata.crashlyticsWorkers.diskWrite.submit(workerTask);
                return;
            }
        } while (atomicReference.get() == null);
    }

    public final boolean setKey(String string, String string2) {
        synchronized (this) {
            // When upsert reports no change, the mark is left alone and no write is scheduled.
            if (!((CustomKeyMap) this.markedMap.getReference()).upsert(string, string2)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = this.markedMap;
            atomicMarkableReference.set((CustomKeyMap) atomicMarkableReference.getReference(), true);
        }
        this.scheduleWrite();
        return true;
    }
}
