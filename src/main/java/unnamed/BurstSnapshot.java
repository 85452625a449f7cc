package unnamed;

import android.graphics.RectF;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * What the burst animation into the private space starts from: the source item's id, its
 * on-screen rect, the burst items with the views they came from, and the view to anchor on.
 */
public final class BurstSnapshot {
    public long id;
    public RectF sourceRect;
    public ArrayList items;
    public ArrayList sourceViews;
    public WeakReference anchorRef;
}
