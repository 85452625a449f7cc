/*
 * Indexes DraggableItems by metadata key so a view can be created for a key later. Every item goes
 * into primary under its full key. Items of type 20000 or 20001, or those
 * CompatUtils.isCriticalErrorCode accepts, also go into secondary under the base key from
 * ApkSigningBlockVerifier.extractBeforeSlash, and aliases maps the full key to that base key.
 * findView tries primary first and falls back to secondary.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public final class LauncherViewRegistry {
    public final TypedHolder primary;
    public final HashMap aliases;
    public final TypedHolder secondary;

    public LauncherViewRegistry() {
        int size = 19;
        this.primary = new TypedHolder(size);
        this.aliases = new HashMap();
        this.secondary = new TypedHolder(size);
    }

    /**
     * Returns null for an empty or null key, no list, an empty list or a null first item. Only the
     * first item under a key creates the view.
     */
    public static View findIn(String key, TypedHolder store) {
        View view = null;
        if (!TextUtils.isEmpty(key)) {
            List list = store.getListeners(key);
            if (list != null) {
                if (!list.isEmpty()) {
                    DraggableItem item = (DraggableItem) list.get(0);
                    if (item != null) {
                        view = item.createView();
                    }
                }
            }
        }
        return view;
    }

    public final View findView(String key) {
        View viewIn = LauncherViewRegistry.findIn(key, this.primary);
        if (viewIn == null) {
            String baseKey = ApkSigningBlockVerifier.extractBeforeSlash(key);
            viewIn = LauncherViewRegistry.findIn(baseKey, this.secondary);
        }
        return viewIn;
    }

    public final void register(DraggableItem item) {
        String key = item.getMetaData().getKey();
        String key2 = item.getMetaData().getKey();
        TypedHolder typedHolder = this.primary;
        typedHolder.addListener(key2, item);
        int type = item.getMetaData().type;
        if (type != 20000 && type != 20001) {
            if (!CompatUtils.isCriticalErrorCode(type)) {
                return;
            }
        }
        String baseKey = ApkSigningBlockVerifier.extractBeforeSlash(key);
        this.aliases.put(key, baseKey);
        TypedHolder baseHolder = this.secondary;
        baseHolder.addListener(baseKey, item);
    }
}
