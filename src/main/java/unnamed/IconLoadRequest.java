package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One icon load: the loader runs in the background, and its icon goes to the callback on the
 * main thread (kind 2).
 */
public final class IconLoadRequest {
    public final int kind;
    public IconLoadJob loader;
    public IconLoadCallback callback;

    // A grid-view icon load (ResultDispatcher3 kind 0): the grid and its generation, the
    // key-to-index map, the icon list, the preview grid and the loaded icon's key.
    public IconTarget target;
    public HashMap icons;
    public ArrayList pending;
    public FolderPreviewDrawable record;
    public String key;

    // A row icon load (TaggedHolder2.handleItem): the host and its generation when the load was
    // asked for, the icon pack name (empty for the app's own icon), the size in px and the shape.
    public IconHost host;
    public int generation;
    public String source;
    public int size;
    public int style;

    public IconLoadRequest(int kind) {
        this.kind = kind;
    }

    public void start() {
        final IconLoadJob job = this.loader;
        final IconLoadCallback target = this.callback;
        ThreadUtils.runInBackground(() -> {
            Drawable icon = null;
            try {
                icon = job.call();
            } catch (RuntimeException e) {
                Log.w("IconLoadRequest", "icon load failed", e);
            }
            final Drawable result = icon;
            ThreadUtils.runOnMain(() -> target.deliver(result));
        });
    }
}
