package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted once the folder dialog is built: places the fast-scroll thumb after the first layout.
 */
public final class PostLayoutRunnable implements Runnable {
    public final AppDrawerPanel outer;
    public final FrameLayout rail;
    public final RecyclerView recycler;
    public final AppPickerAdapter adapter;
    public final int kind;

    public PostLayoutRunnable(AppDrawerPanel outer, FrameLayout rail, RecyclerView recycler, AppPickerAdapter adapter, int kind) {
        this.outer = outer;
        this.rail = rail;
        this.recycler = recycler;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppDrawerPanel.updateFastScrollThumb(outer, rail, recycler, adapter);
    }
}
