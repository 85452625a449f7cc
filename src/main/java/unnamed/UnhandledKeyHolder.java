package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The per-root state of the unhandled-key dispatch before API 28 (kept in the view's
 * tag_unhandled_key_event_manager tag): the views under it that have unhandled-key listeners,
 * the view that took each key down (by key code, so its key up goes to the same view) and the
 * last event seen, so that one event is not processed twice.
 */
public final class UnhandledKeyHolder {
    /** Every view that has registered an unhandled-key listener, weakly held. */
    public static final ArrayList<WeakReference<View>> listenerRegistry = new ArrayList<>();

    /** The views of this root that hold listeners (made when a dispatch first needs them). */
    public WeakHashMap<View, Boolean> view;
    /** Key code to the view that received its key down. */
    public SparseArray<WeakReference<View>> receivers;
    /** The last event dispatched through this holder. */
    public Reference<KeyEvent> lastEvent;
}
