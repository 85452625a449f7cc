package unnamed;

import android.graphics.RectF;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * What a folder icon looked like when something was dropped on it: the folder's id and screen
 * bounds, snapshots of its icons, weak references to their views and to the container.
 */
public final class FolderDropInfo {
    public long id;
    public RectF bounds;
    public ArrayList snapshots;
    public ArrayList views;
    public WeakReference containerRef;

    public FolderDropInfo() {
    }
}
