/*
 * Holds custom key/value pairs in a CustomKeyMap behind an AtomicMarkableReference and queues a
 * disk write after each change. setKey updates the map under this object's lock, sets the
 * reference's mark, then schedules a save. getCustomKeys returns a copy taken under the map's own
 * lock.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CustomKeysStore {
    public final UserMetadata userMetadata;
    public final boolean isDeferred;
    public final AtomicReference pendingSaveTask;
    public final AtomicMarkableReference keysRef;

    public CustomKeysStore(UserMetadata userMetadata2, boolean z) {
        this.userMetadata = userMetadata2;
        this.pendingSaveTask = new AtomicReference(null);
        this.isDeferred = z;
        // The flag picks the size passed to CustomKeyMap: 8192 when true, 1024 otherwise.
        CustomKeyMap keyMap = new CustomKeyMap(z ? 8192 : 1024);
        this.keysRef = new AtomicMarkableReference(keyMap, false);
    }

    public final Map getCustomKeys() {
        CustomKeyMap keyMap = (CustomKeyMap) this.keysRef.getReference();
        synchronized (keyMap) {
            // Copying before wrapping means later setKey calls don't show up in a returned map,
            // and callers can't change the store through it.
            HashMap hashMap = new HashMap(keyMap.keys);
            Map unmodifiableMap = Collections.unmodifiableMap(hashMap);
            return unmodifiableMap;
        }
    }

    public final boolean setKey(String str, String str2) {
        synchronized (this) {
            CustomKeyMap keyMap = (CustomKeyMap) this.keysRef.getReference();
            // A false from upsert leaves the mark untouched and schedules no save.
            if (!keyMap.upsert(str, str2)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = this.keysRef;
            atomicMarkableReference.set((CustomKeyMap) atomicMarkableReference.getReference(), true);
        }
        scheduleWrite();
        return true;
    }

    public final void scheduleWrite() {
        SideSheetPostRunnable saveTask = new SideSheetPostRunnable(10, this);
        AtomicReference atomicReference;
        // At most one save task is queued: if compareAndSet finds a task already pending, the loop
        // ends without submitting. It retries only when the slot was emptied between the failed
        // swap and the check.
        do {
            atomicReference = this.pendingSaveTask;
            if (atomicReference.compareAndSet(null, saveTask)) {
                this.userMetadata.crashlyticsWorkers.diskWrite.submit(saveTask);
                return;
            }
        } while (atomicReference.get() == null);
    }
}
