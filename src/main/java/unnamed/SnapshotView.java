package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view showing a home layout snapshot. generation counts the snapshots it was handed, so a
 * result built for an older one (DispatchTask4) is dropped.
 */
public class SnapshotView extends View {
    public int generation;
    public LayoutSnapshot snapshot;

    public SnapshotView(Context context) {
        super(context);
    }
}
