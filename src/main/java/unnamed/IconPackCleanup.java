package unnamed;

import android.util.Log;

/**
 * Background task that drops the cached icon resources of one icon pack, so the pack is read
 * afresh the next time it is applied. Kind 0 is the only kind: the cleanup done before a pack
 * is (re)applied.
 */
public final class IconPackCleanup implements Runnable {
    public final IconPackResourceDao dao;
    public final String packageName;
    public final int kind;

    public IconPackCleanup(IconPackResourceDao dao, String packageName, int kind) {
        this.dao = dao;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            dao.deleteByPackage(packageName);
        } catch (RuntimeException e) {
            // A failed cleanup only leaves stale cache rows behind; the pack is applied anyway.
            Log.w("IconPackCleanup", "Could not clear resources of " + packageName, e);
        }
    }
}
