package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The agenda panel's root view: the DropdownLayout's background, list, grid content and header,
 * stacked in that order. A change of its size lays the panel out again.
 */
public final class DropdownView extends FrameLayout {
    public DropdownLayout panel;

    public DropdownView(Context context) {
        super(context);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DropdownLayout p = this.panel;
        if (p != null && (h != oldh || w != oldw)) {
            p.relayout();
        }
    }
}
