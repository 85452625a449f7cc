package unnamed;

import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ResourceCache extends DaoBase {

    public final ColorQuantizer cache = new ColorQuantizer(new SwitchDelegate(22, this));

    public abstract void setEnabled(String key, boolean enabled);

    public abstract HashSet keySet();

    public abstract String toKey(Object entity);

    public abstract HashMap buildMap(ArrayList list);

    /**
     * Invalid keys are never stored, so they always report false without taking the lock.
     */
    public final boolean isCached(String key) {
        ColorQuantizer cache = this.cache;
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
        // The trailing slash keeps "a/bc" from matching when children of "a/b" are wanted.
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

}
