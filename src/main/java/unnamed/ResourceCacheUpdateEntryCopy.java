// ResourceCache.updateEntry(String, boolean, CompletionCallback), moved out of it: the locked-key set update that persists through DispatchRunnable3(0, cache, key, callback, isMetadata), a form DispatchRunnable3 lacks, and completes a CompletionCallback through onDone(), which that interface (a Tasks OnCompleteListener) lacks; nothing calls it (`grep -rn "\.updateEntry(" src` .java/.kt -> only FlagUpdateCallback's owner.updateEntry(entity, null) on a DeskCallbacks), so it stays out of the build (left-out.txt).
package unnamed;

final class ResourceCacheUpdateEntryCopy {
    public final void updateEntry(final String key, final boolean isMetadata, final CompletionCallback callback) {
        // An empty key still completes the callback, so callers never wait forever.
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
            synchronized (cache.fourth) {
                ((HashSet) cache.second).remove(key);
            }
        }

        if (!LockKeyIndex.isBlank(key)) {
            for (NotificationServiceHolder notificationCallback :
                    (CopyOnWriteArrayList<NotificationServiceHolder>) cache.third) {
                // Metadata additions skip every listener. Only removals can invalidate trackers.
                if (isMetadata) continue;
                AppLockNotificationProxy tracker = notificationCallback.notificationService.cache;
                String normalizedKey = LauncherWidgetManager.packageOf(key);
                if (tracker != null && tracker.keyIndex.countOf(normalizedKey) != 0) {
                    boolean stillExists = false;
                    if (normalizedKey != null && !normalizedKey.isEmpty()) {
                        long id = CliSetupUtils.parseLongPrefix(normalizedKey);
                        String name = CliSetupUtils.extractSuffixAfterPipe(normalizedKey);
                        LauncherDatabase.getInstance(false);
                        // The database is checked on the calling thread. A tracked key is
                        // invalidated only if its item no longer exists.
                        stillExists = new AppLabelDao((com.lanravik.adapter.databse.LauncherDatabase_Impl) LauncherDatabase.getInstance(false)).isLocked(id, name);
                    }
                    if (stillExists) continue;
                    tracker.removeHeld(normalizedKey);
                }
            }
        }

        // Persisting runs in the background after the in-memory set has already changed.
        DaoBase.execute(
                new DispatchRunnable3(
                        0, ResourceCache.this, key, callback, isMetadata));
    }

}
