package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places the folder dialog's fast-scroll thumb again whenever the rail or the list is laid out.
 */
public final class OverlayLayoutListener implements View.OnLayoutChangeListener {
    public final AppDrawerPanel outer;
    public final FrameLayout rail;
    public final RecyclerView recycler;
    public final AppPickerAdapter adapter;

    public OverlayLayoutListener(AppDrawerPanel outer, FrameLayout rail, RecyclerView recycler, AppPickerAdapter adapter) {
        this.outer = outer;
        this.rail = rail;
        this.recycler = recycler;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AppDrawerPanel.updateFastScrollThumb(outer, rail, recycler, adapter);
    }
}
