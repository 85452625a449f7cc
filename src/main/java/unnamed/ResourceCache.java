/*
 * The abstract base for a DAO that keeps an in-memory set of keys next to its stored rows. The
 * set, a list of listeners and a lock object all sit in the cache field. Reads of the set and
 * changes to it hold the lock. updateEntry changes the set at once, drops trackers whose package
 * no longer has any key when a key is removed, and then hands the write to a background
 * DispatchRunnable3 together with the caller's callback. Subclasses supply key derivation, the key
 * set, map building and enabling.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ResourceCache extends DaoBase {

    /**
     * The set of current keys is held in cache.second, and cache.fourth is the lock for it.
     * cache.third holds the NotificationServiceHolder listeners checked by updateEntry.
     */
    public final ColorQuantizer cache = new ColorQuantizer(new SwitchDelegate(22, this));

    public abstract void setEnabled(String key, boolean enabled);

    public abstract HashSet keySet();

    public abstract String toKey(Object entity);

    public abstract HashMap buildMap(ArrayList list);

    public final boolean isCached(String key) {
        ColorQuantizer cache = this.cache;
        // A blank key is always reported as not cached, and the set is never checked for it.
        if (LockKeyIndex.isBlank(key)) {
            return false;
        }
        synchronized (cache.fourth) {
            return ((HashSet) cache.second).contains(key);
        }
    }

    public final boolean hasChildEntries(long parentId, String relativePath) {
        ColorQuantizer cache = this.cache;
        if (LockKeyIndex.isBlank(relativePath)) {
            return false;
        }
        // Only keys strictly below this path match. For example, the prefix "k/" matches "k/a" but
        // not "k" itself or "kx". The scan is linear in the set size and holds the lock the whole
        // time.
        String prefix = CliSetupUtils.buildKeyString(parentId, relativePath).concat("/");
        synchronized (cache.fourth) {
            for (Object entry : (HashSet) cache.second) {
                String path = (String) entry;
                if (path != null && path.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void postTask(final MultiDispatcher callback) {
        DaoBase.execute(
                new BackgroundTask(12, ResourceCache.this, callback));
    }

    public final void updateEntry(final String key, final boolean isMetadata, final CompletionCallback callback) {
        // An empty or null key only completes the callback, if one was given. The set is left as
        // it is and nothing is queued.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }

        ColorQuantizer cache = this.cache;
        if (isMetadata) {
            if (!LockKeyIndex.isBlank(key)) {
                synchronized (cache.fourth) {
                    ((HashSet) cache.second).add(key);
                }
            }
        } else if (!LockKeyIndex.isBlank(key)) {
            // The key is taken out of the set before the tracker loop below. If this removal ran
            // after the loop, hasChildEntries could still find the key and wrongly keep the
            // tracker entry.
            synchronized (cache.fourth) {
                ((HashSet) cache.second).remove(key);
            }
        }

        if (!LockKeyIndex.isBlank(key)) {
            for (NotificationServiceHolder notificationCallback :
                    (CopyOnWriteArrayList<NotificationServiceHolder>) cache.third) {
                // An add never clears trackers, so when isMetadata is true every listener is
                // skipped.
                if (isMetadata) continue;
                AppLockNotificationProxy tracker = notificationCallback.notificationService.cache;
                String normalizedKey = LauncherWidgetManager.packageOf(key);
                // Only trackers that currently hold this package are checked. A count of 0 means
                // there is nothing to remove.
                if (tracker != null && tracker.keyIndex.countOf(normalizedKey) != 0) {
                    boolean stillExists = false;
                    if (normalizedKey != null && !normalizedKey.isEmpty()) {
                        long id = CliSetupUtils.parseLongPrefix(normalizedKey);
                        String name = CliSetupUtils.extractSuffixAfterPipe(normalizedKey);
                        LauncherDatabase.getInstance(false);
                        // The in-memory set is checked, since it is already current. A tracked key is
                        // invalidated only if no key of its package remains.
                        stillExists = hasChildEntries(id, name);
                    }
                    if (stillExists) continue;
                    tracker.removeHeld(normalizedKey);
                }
            }
        }

        // The stored change is queued after the in-memory update. Readers of the set can therefore
        // see the new state before the background write finishes.
        DaoBase.execute(
                new DispatchRunnable3(
                        0, ResourceCache.this, key, callback, isMetadata));
    }

}
