package unnamed;

import android.graphics.RectF;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * What a folder preview hands the private-space header for its opening transition: the owner id,
 * the grid's screen bounds, the preview tiles with their views, and the view to anchor on.
 * TypedHolder's add-to-panel step reads items, store and panel from the same holder.
 */
public final class PreviewTransition {
    public long id;
    public RectF bounds;
    public ArrayList previewItems;
    public ArrayList previewViews;
    public WeakReference anchorRef;

    public Object items;
    public Object store;
    public Object panel;
}
