package unnamed;

import android.view.View;

/** Holds the view that a posted task hides. */
public final class VisibilityHolder {
    public final View view;

    public VisibilityHolder(View view) {
        this.view = view;
    }
}
