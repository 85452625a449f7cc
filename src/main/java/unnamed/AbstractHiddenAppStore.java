/*
 * Keeps a set of hidden keys inside the shared HiddenSetStore, guarded by its hiddenLock, and
 * answers lookups by exact key and by user plus package. setHidden first updates the set. Only
 * when a key is being unhidden does it then let each registered listener's tracker drop its held
 * entry for the key's package, unless another key for that package is still hidden. Last, it posts
 * the change to the main thread. The runExclusive methods serialize callers on the store's write
 * lock, optionally applying items through a TagCallback before the action runs. Subclasses supply
 * key derivation, item mapping and the change hook.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractHiddenAppStore extends AsyncDataStore {

    /**
     * Shared by every method here: hiddenLock guards hiddenKeys, and writeLock serializes the
     * runExclusive variants.
     */
    public final HiddenSetStore store2 = new HiddenSetStore(new ContactPhotoLoader(24, this));

    public abstract String keyOf(Object request);
    public abstract HashMap mapItems(ArrayList items);
    public abstract HashSet getHiddenSet();
    public abstract void onHiddenChanged(String key, boolean hidden);

    // Hidden State
    public final boolean isHidden(String key) {
        HiddenSetStore store = this.store2;
        // Blank keys are never reported hidden, and the set is not locked for them.
        if (LockKeyIndex.isBlank(key)) {
            return false;
        }
        synchronized (store.hiddenLock) {
            return store.hiddenKeys.contains(key);
        }
    }

    public final boolean isHiddenForUser(long userSerial, String pkg) {
        HiddenSetStore store = this.store2;
        if (LockKeyIndex.isBlank(pkg)) {
            return false;
        }
        // A hidden key matches when it starts with the user key plus a slash; the slash stops a
        // package from matching a longer name that merely begins with it.
        String prefix = ApkSigningBlockVerifier.buildUserKey(userSerial, pkg).concat("/");
        synchronized (store.hiddenLock) {
            // Linear scan under the lock that returns on the first match.
            Iterator iterator = store.hiddenKeys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key != null && key.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setHidden(String key, boolean hidden, Callback2 cb) {
        // An empty key changes nothing and posts no event, but the callback still fires,
        // synchronously on the calling thread.
        if (TextUtils.isEmpty(key)) {
            if (cb != null) cb.onEvent();
            return;
        }
        HiddenSetStore store = this.store2;
        if (hidden) {
            if (!LockKeyIndex.isBlank(key)) {
                synchronized (store.hiddenLock) {
                    store.hiddenKeys.add(key);
                }
            }
        } else if (!LockKeyIndex.isBlank(key)) {
            synchronized (store.hiddenLock) {
                store.hiddenKeys.remove(key);
            }
        }
        // The listener pass runs after the set is updated, so the lookups below see the new state.
        if (!LockKeyIndex.isBlank(key)) {
            for (NotificationServiceHolder listener : (CopyOnWriteArrayList<NotificationServiceHolder>) store.listeners) {
                // Hiding leaves trackers untouched; only an unhide can release a held entry.
                if (hidden) {
                    continue;
                }
                // Drop the tracked entry unless the set, already current, still holds a key of its
                // package.
                AppLockNotificationProxy tracker = listener.notificationService.cache;
                String userKey = LauncherWidgetManager.packageOf(key);
                // A zero count means nothing is tracked for this user key, so the set is not
                // scanned.
                if (tracker != null && tracker.keyIndex.countOf(userKey) != 0) {
                    boolean found = false;
                    if (userKey != null && !userKey.isEmpty()) {
                        long serial = CliSetupUtils.parseLongPrefix(userKey);
                        String packageName = CliSetupUtils.extractSuffixAfterPipe(userKey);
                        LauncherDatabase.getInstance(false);
                        // The key was already removed from the set, so this can only find other
                        // hidden keys of the same user and package.
                        found = isHiddenForUser(serial, packageName);
                    }
                    if (found) {
                        continue;
                    }
                    tracker.removeHeld(userKey);
                }
            }
        }
        // Queued last, so the set and every tracker are already updated before the main-thread
        // action is posted.
        AsyncDataStore.runOnMainThread(new ActionRunnable8(this, key, hidden, cb, 0));
    }

    public final void runExclusive(Runnable action) {
        synchronized (store2.writeLock) {
            action.run();
        }
    }

    public final void runExclusiveForItem(Object item, Runnable action) {
        HiddenSetStore store = this.store2;
        List list = Collections.singletonList(item);
        TagCallback handler = new TagCallback(this, 1);
        // applyItems and the action run under one hold of the write lock, so no other runExclusive
        // caller can run between them.
        synchronized (store.writeLock) {
            store.applyItems(list, handler);
            action.run();
        }
    }

    public final void runExclusiveForItems(List list, Runnable action) {
        HiddenSetStore store = this.store2;
        TagCallback handler = new TagCallback(this, 0);
        synchronized (store.writeLock) {
            store.applyItems(list, handler);
            action.run();
        }
    }

    public final void postLoad(ImageLoader loader) {
        // Work with the loader is deferred to the main thread instead of running on the caller's
        // thread.
        AsyncDataStore.runOnMainThread(new fc7(this, loader, false, 19));
    }

}
