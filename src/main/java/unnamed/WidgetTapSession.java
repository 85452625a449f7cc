package unnamed;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * What a widget cell records at the touch down of a possible tap: the widget's child view, the
 * space it had, the density, the layout pass and whether a layout was pending, and an observer on
 * each list adapter inside the widget, so a later step can tell whether the widget changed while
 * the tap waited (dataChanged). GridCellView.cancelDrag unregisters the observers once (released);
 * consumed keeps the session open for a pending unlock callback.
 */
public final class WidgetTapSession {
    public final View child;
    public final int availableWidth;
    public final int availableHeight;
    public final float density;
    public final int layoutPass;
    public final boolean layoutRequested;
    public final ArrayList<AdapterWatcher> watchers = new ArrayList<>();
    public final SessionDataObserver dataObserver = new SessionDataObserver(this);
    public boolean dataChanged;
    public boolean consumed;
    public boolean released;

    public WidgetTapSession(View child, int availableWidth, int availableHeight, float density, int layoutPass,
            boolean layoutRequested, ArrayList<AdapterView<?>> adapterViews) {
        this.child = child;
        this.availableWidth = availableWidth;
        this.availableHeight = availableHeight;
        this.density = density;
        this.layoutPass = layoutPass;
        this.layoutRequested = layoutRequested;
        for (AdapterView<?> view : adapterViews) {
            Adapter adapter = view.getAdapter();
            if (adapter == null) {
                continue;
            }
            AdapterWatcher watcher = new AdapterWatcher(adapter);
            try {
                adapter.registerDataSetObserver(this.dataObserver);
                watcher.registered = true;
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Already registered or refused: the adapter is not watched.
            }
            this.watchers.add(watcher);
        }
    }
}
