package unnamed;

import android.view.View;

/** Layout listener; kind 2 keeps EdgeAdjustDialog's overlay fitted to its preview. */
public final class IndexedLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public IndexedLayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 2) {
            ((EdgeAdjustDialog) target).updateOverlay();
        }
    }
}
