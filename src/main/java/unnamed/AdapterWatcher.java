package unnamed;

import android.widget.Adapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** One adapter a widget tap session observes, held weakly, and whether the observer is still registered. */
public final class AdapterWatcher {
    public final Reference adapterRef;
    public boolean registered;

    public AdapterWatcher(Adapter adapter) {
        this.adapterRef = new WeakReference(adapter);
    }
}
